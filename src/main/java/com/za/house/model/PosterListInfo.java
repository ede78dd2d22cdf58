/*
 * Groups a region name with its list of PosterInfo entries. PosterList's builder fills it through
 * the public no-arg constructor, and Parcel transport goes through CREATOR and writeToParcel.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.za.house.network.json.JSONResultVo;

import java.util.List;

public class PosterListInfo implements JSONResultVo, Parcelable {

    private List<PosterInfo> poster_list;
    private String region_name;

    /**
     * Reads the list first and then the region name, the order writeToParcel writes them in; both
     * sides must change together.
     */
    protected PosterListInfo(Parcel in) {
        poster_list = in.createTypedArrayList(PosterInfo.CREATOR);
        region_name = in.readString();
    }

    public PosterListInfo() {
    }

    public List<PosterInfo> getPoster_list() {
        return poster_list;
    }

    public void setPoster_list(List<PosterInfo> poster_list) {
        this.poster_list = poster_list;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with PosterInfo's own parcel logic, which PosterInfo.CREATOR
        // reverses on read.
        dest.writeTypedList(poster_list);
        dest.writeString(region_name);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosterListInfo> CREATOR = new Creator<PosterListInfo>() {
        @Override
        public PosterListInfo createFromParcel(Parcel in) {
            return new PosterListInfo(in);
        }

        @Override
        public PosterListInfo[] newArray(int size) {
            return new PosterListInfo[size];
        }
    };
}
