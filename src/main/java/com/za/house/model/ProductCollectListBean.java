/*
 * Holds a collected product: goods id, image, name, and three ints (frequency, integral and
 * expire), each with plain accessors.
 */
package com.za.house.model;

/**
 * One collected product.
 */
public class ProductCollectListBean {
    private int goods_id;
    private String img;
    private String name;
    private int frequency;
    private int integral;
    /**
     * Like frequency and integral, expire is an int that starts at 0; this class gives no meaning
     * to any of their values.
     */
    private int expire;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
