/*
 * Holds a poster's id, name and poster string and can be passed through an Android Parcel.
 * writeToParcel writes the three strings, and the Parcel constructor reads them back. CREATOR is
 * what the platform uses to rebuild instances and arrays of them.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One poster of a region.
 */
public class PosterInfo implements Parcelable {
    private String id;
    private String name;
    private String poster;

    public PosterInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Reads in the same order that writeToParcel writes: id, name, poster. Changing one order
     * without the other would put values into the wrong fields.
     */
    protected PosterInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        poster = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(poster);
    }

    public static final Creator<PosterInfo> CREATOR = new Creator<PosterInfo>() {
        @Override
        public PosterInfo createFromParcel(Parcel in) {
            return new PosterInfo(in);
        }

        @Override
        public PosterInfo[] newArray(int size) {
            return new PosterInfo[size];
        }
    };
}
