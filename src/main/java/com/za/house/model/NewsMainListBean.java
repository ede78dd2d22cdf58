/*
 * Holds a news item as four strings (picture path, title, description and add date), each read and
 * written through plain accessors.
 */
package com.za.house.model;

/**
 * One news item.
 */
public class NewsMainListBean {
    private String pic_path;
    private String title;
    private String description;
    /**
     * Kept as a string; no parsing or formatting happens here, and it is null until set.
     */
    private String add_date;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
