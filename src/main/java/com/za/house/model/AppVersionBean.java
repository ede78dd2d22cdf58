package com.za.house.model;

/**
 * Version check reply: whether the update is forced, where to get it, what changed and its name.
 */
public class AppVersionBean {
    private int is_force;
    private String download_url;
    private String description;
    private String name;

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
