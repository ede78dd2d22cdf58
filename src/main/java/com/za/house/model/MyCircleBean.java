/*
 * Holds a circle member as four strings: a head logo, a name, a role name and an add time, each
 * with a plain getter and setter.
 */
package com.za.house.model;

/**
 * One member of the user's circle.
 */
public class MyCircleBean {
    /**
     * All four fields start null; nothing here checks or formats them.
     */
    private String head_logo;
    private String name;
    private String role_name;
    private String add_time;

    public String getHead_logo() {
        return head_logo;
    }

    public void setHead_logo(String head_logo) {
        this.head_logo = head_logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
