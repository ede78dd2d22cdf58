/*
 * Plain data holder for one coupon order, with no logic of its own: order number, goods id, name
 * and image, shipping state, card number and pass, validity text, send time, message and the
 * expired, integral and numbers counts.
 */
package com.za.house.model;

public class OrderCouponBean {
    /**
     * Like every int field here, it stays 0 until its setter runs, so a 0 cannot be told apart
     * from a value that was never supplied.
     */
    private int expired;
    private int goods_id;
    /**
     * String fields start as null, so callers should expect null for any value that was never set.
     */
    private String order_sn;
    /**
     * Kept as an int code while the separate shipping field holds text, so the two are set
     * independently and nothing here keeps them in step.
     */
    private int shipping_status;
    private String goods_name;
    private String shipping;
    private String img_url;
    /**
     * Card number and pass are kept as plain strings and returned unchanged by their getters.
     */
    private String card_num;
    private String pass;
    /**
     * Validity and send time are free-form strings; no parsing or date checking happens in this
     * class.
     */
    private String effective;
    private String send_time;
    private String message;
    /**
     * The integral and numbers counts have no range checks, so negative values are stored as
     * given.
     */
    private int integral;
    private int numbers;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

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

    public int getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(int shipping_status) {
        this.shipping_status = shipping_status;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
