/*
 * Holds the result of placing an order: an id, the order serial, the goods name, integral, count
 * and is_real, each with a plain getter and setter.
 */
package com.za.house.model;

/**
 * The order an exchange created.
 */
public class OrderSubmitBean {
    /**
     * Four of the six fields are ints and start at 0; only order_sn and goods_name start null.
     */
    private int id;
    private String order_sn;
    private String goods_name;
    private int integral;
    private int numbers;
    private int is_real;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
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

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }
}
