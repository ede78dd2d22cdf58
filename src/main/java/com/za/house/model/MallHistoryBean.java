/*
 * Plain holder of four values, an image URL, a detail text, an int total and an add time, each
 * read and written through its own getter and setter with no checks.
 */
package com.za.house.model;

/**
 * One exchange record.
 */
public class MallHistoryBean {
    private String img_url;
    private String detail;
    /**
     * A new instance reads 0 here until setTotal is called, while the three string fields start as
     * null.
     */
    private int total;
    private String add_time;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
