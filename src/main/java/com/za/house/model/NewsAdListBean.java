/*
 * Holds an ad as a link URL, a picture path, an int type and an int pid, each with plain accessors
 * and no checks.
 */
package com.za.house.model;

/**
 * One ad above the news list.
 */
public class NewsAdListBean {
    private String link_url;
    private String pic_path;
    /**
     * Both int fields start at 0 until set.
     */
    private int type;
    private int pid;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
