/*
 * Holds a search hit: an id, image, frequency, name, integral and collect value, each with plain
 * accessors and no checks.
 */
package com.za.house.model;

/**
 * One product found by a search.
 */
public class ProductSearchBean {
    /**
     * Fields match ProductDetailBean.GoodsRelatedBean except that the image is named img rather
     * than img_url, and the two types share no supertype, so one can't stand in for the other.
     */
    private int id;
    private String img;
    private int frequency;
    private String name;
    private int integral;
    private int collect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
