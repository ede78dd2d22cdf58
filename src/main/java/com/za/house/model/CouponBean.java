/*
 * Holds one coupon as plain fields with no logic. The discount, dates and link are kept as Strings
 * exactly as set, so no parsing, date math or rounding happens here.
 */
package com.za.house.model;

/**
 * One coupon.
 */
public class CouponBean {
    private int id;
    private String discount;
    private String name;
    private String intro;
    /**
     * start_date and end_date are text, so comparing or ordering coupons by date needs parsing by
     * the caller.
     */
    private String start_date;
    private String end_date;
    /**
     * status is a bare int; which values mean what is decided by the code that reads it, and an
     * unset coupon reads 0.
     */
    private int status;
    private String link_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLink_path() {
        return link_path;
    }

    public void setLink_path(String link_path) {
        this.link_path = link_path;
    }
}
