/*
 * Holds one room's label, status code, built-up area, price and west value as plain fields with
 * getters and setters.
 */
package com.za.house.model;

/**
 * One room on the sales-control board.
 */
public class SaleRoomListBean {
    private String room;
    /**
     * Status is a raw int code; the code that reads it decides what each value means.
     */
    private int status;
    /**
     * Area and price are text, so no numeric parsing happens here.
     */
    private String bld_area;
    private String price;
    private String west;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBld_area() {
        return bld_area;
    }

    public void setBld_area(String bld_area) {
        this.bld_area = bld_area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWest() {
        return west;
    }

    public void setWest(String west) {
        this.west = west;
    }
}
