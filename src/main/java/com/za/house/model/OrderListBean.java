/*
 * Holds an order row as eleven fields: an id, an is_real int, the order serial and add time, the
 * goods image, name, integral and count, and the shipping name, id and status. It carries no
 * logic; each field has a plain getter and setter.
 */
package com.za.house.model;

/**
 * One exchange order in the order list.
 */
public class OrderListBean {
    /**
     * id, is_real, integral and numbers are ints that start at 0; the seven strings start null.
     */
    private int id;
    /**
     * This is the same int is_real field that OrderFillBean and OrderSubmitBean carry; nothing
     * here says which values it takes.
     */
    private int is_real;
    private String order_sn;
    private String add_time;
    private String img_url;
    private String goods_name;
    private int integral;
    private int numbers;
    /**
     * The three shipping strings are stored as given and stay null until set, for example on a row
     * whose shipping fields were never filled.
     */
    private String shipping_name;
    private String shipping_id;
    private String shipping_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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
}
