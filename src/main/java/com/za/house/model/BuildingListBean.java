/*
 * Holds one project row and can travel in an Intent or Bundle as a Parcelable. writeToParcel
 * writes the eight fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One project in a project list.
 */
public class BuildingListBean implements Parcelable {
    private int id;
    private int city_id;
    private String name;
    private String commission;
    private String cover_img;
    /**
     * is_collect is held as text, so callers compare it as a String rather than as a number.
     */
    private String is_collect;
    /**
     * catList and tagList are kept by reference, and a null list stays null after a trip through a
     * Parcel, since writeStringList marks it and createStringArrayList returns null.
     */
    private List<String> catList;
    private List<String> tagList;

    public BuildingListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public List<String> getCatList() {
        return catList;
    }

    public void setCatList(List<String> catList) {
        this.catList = catList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * Reads must match writeToParcel slot for slot: the ints id and city_id, then four Strings,
     * then the two lists. Swapping two reads of the same type would silently mix up values, and a
     * type mismatch would misread everything after it.
     */
    protected BuildingListBean(Parcel in) {
        id = in.readInt();
        city_id = in.readInt();
        name = in.readString();
        commission = in.readString();
        cover_img = in.readString();
        is_collect = in.readString();
        catList = in.createStringArrayList();
        tagList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(city_id);
        dest.writeString(name);
        dest.writeString(commission);
        dest.writeString(cover_img);
        dest.writeString(is_collect);
        dest.writeStringList(catList);
        dest.writeStringList(tagList);
    }

    /**
     * Parcelable's required static: Android finds it by name to rebuild single instances and typed
     * arrays.
     */
    public static final Creator<BuildingListBean> CREATOR = new Creator<BuildingListBean>() {
        @Override
        public BuildingListBean createFromParcel(Parcel in) {
            return new BuildingListBean(in);
        }

        @Override
        public BuildingListBean[] newArray(int size) {
            return new BuildingListBean[size];
        }
    };
}
