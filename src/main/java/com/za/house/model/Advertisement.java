/*
 * Holds one advertisement's image path, link and two integer values, and lets Android pass it
 * between components by writing its four fields to a Parcel and rebuilding it from one.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告
 */
public class Advertisement implements Parcelable {
    private String picpath;//图片地址
    private String linkUrl;//连接的地址
    private int type;
    private int pid;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the two strings, then type,
     * then pid. Swapping any pair would shift every later value.
     */
    protected Advertisement(Parcel in) {
        picpath = in.readString();
        linkUrl = in.readString();
        type = in.readInt();
        pid = in.readInt();
    }

    public Advertisement() {
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picpath);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.pid);
    }

    /**
     * Android calls this creator to rebuild instances, and arrays of them, from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}
