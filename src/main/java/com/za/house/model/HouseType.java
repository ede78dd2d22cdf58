/*
 * Holds a house type's name, description and picture path as three Strings with plain accessors;
 * picPath is kept as given, and loading the picture is left to callers.
 */
package com.za.house.model;

/**
 * One house type of a project, with its picture.
 */
public class HouseType {
    private String name;
    private String description;
    private String picPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
