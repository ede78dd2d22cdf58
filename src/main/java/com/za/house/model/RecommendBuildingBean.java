/*
 * Holds one recommendable project as plain fields with getters and setters and no logic: an id, a
 * name, a cover image, a commission and two id lists. Object fields stay null and id stays 0 until
 * they are set.
 */
package com.za.house.model;

import java.util.List;

/**
 * A project a customer can be recommended to.
 */
public class RecommendBuildingBean {
    private int id;
    private String name;
    private String cover_img;
    /**
     * Commission is held as text, so any number formatting or arithmetic happens outside this
     * class.
     */
    private String commission;
    /**
     * Tag and category ids are kept as strings, not ints. Either list may be null rather than
     * empty.
     */
    private List<String> tags_ids;
    private List<String> cat_ids;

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

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public List<String> getTags_ids() {
        return tags_ids;
    }

    public void setTags_ids(List<String> tags_ids) {
        this.tags_ids = tags_ids;
    }

    public List<String> getCat_ids() {
        return cat_ids;
    }

    public void setCat_ids(List<String> cat_ids) {
        this.cat_ids = cat_ids;
    }
}
