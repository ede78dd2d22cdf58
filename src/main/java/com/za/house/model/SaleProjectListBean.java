package com.za.house.model;

/**
 * An id and name pair: a project, a sales consultant or a filter choice.
 */
public class SaleProjectListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
