/*
 * Bundles an image list, a title, a description list and an Integer position. The field
 * initializers create empty lists, but the only constructor always replaces them with the lists
 * passed in, which may be null. The getters return those same list objects, not copies.
 */
package com.za.house.app.event;

import java.util.ArrayList;
import java.util.List;

public class HousePhotoET {
    List<String> imgList = new ArrayList<>();
    String title;
    List<String> describe = new ArrayList<>();
    Integer position;

    public HousePhotoET(List<String> imgList, String title, List<String> describe, Integer position) {
        this.imgList = imgList;
        this.title = title;
        this.describe = describe;
        this.position = position;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDescribe() {
        return describe;
    }

    public Integer getPosition() {
        return position;
    }
}
