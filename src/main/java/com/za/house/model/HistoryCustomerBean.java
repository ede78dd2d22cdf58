/*
 * Holds a past customer's name, mobile and sex. sex is a bare int whose values are interpreted by
 * callers, and it reads 0 when unset.
 */
package com.za.house.model;

/**
 * A customer recommended before.
 */
public class HistoryCustomerBean {
    private String name;
    private String mobile;
    private int sex;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
