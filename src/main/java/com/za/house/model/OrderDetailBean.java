/*
 * Holds an order as fourteen plain fields. These cover the goods (id, name, image, integral and
 * count), the order serial and add time, a message, the shipping name, id and status, and the
 * recipient name, mobile and address. It has no logic: every field has one getter and one setter
 * that store and return the value as given.
 */
package com.za.house.model;

/**
 * An order of real goods with its delivery.
 */
public class OrderDetailBean {
    /**
     * goods_id, integral and numbers are ints and start at 0; the other eleven fields are strings
     * and start null.
     */
    private int goods_id;
    private String order_sn;
    private String add_time;
    private String goods_name;
    private String img_url;
    private int integral;
    private int numbers;
    private String message;
    private String shipping_name;
    /**
     * Unlike goods_id, shipping_id is a string, so it keeps whatever text it is given, leading
     * zeros or letters included.
     */
    private String shipping_id;
    /**
     * Also a string; this class does not map it to fixed values.
     */
    private String shipping_status;
    /**
     * name, mobile and address belong to the delivery and are stored apart from goods_name above.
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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    /**
     * Returned as stored; this class derives no total from integral and numbers, so any such
     * figure must be computed by the caller.
     */
    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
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
