package com.za.house.model;

/**
 * One kind of message: whether there is news and its latest title.
 */
public class MyMessageBean {
    private int status;
    private String title;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
