/*
 * Holds the data an order form is built from: goods id, name, image and integral, an is_real int,
 * and the recipient name, mobile and address. Each of the eight fields has a plain getter and
 * setter with no checks.
 */
package com.za.house.model;

/**
 * What an exchange order is filled from: the product and the default shipping address.
 */
public class OrderFillBean {
    private int goods_id;
    private String goods_name;
    private String img_url;
    private int integral;
    /**
     * An int rather than a boolean; this class gives no meaning to its values, and it starts at 0.
     */
    private int is_real;
    /**
     * These three address strings stay null when none is set.
     */
    private String name;
    private String mobile;
    private String address;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
