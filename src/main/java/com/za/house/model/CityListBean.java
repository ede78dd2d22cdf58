/*
 * Holds a single region's id and name, parcelled as the int followed by the string.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市列表
 */
public class CityListBean implements Parcelable {
    /**
     * Field names must match the keys in each regionList entry, because CityListInfo fills this
     * class through Gson reflection rather than through the setters.
     */
    private int region_id;
    private String region_name;

    public CityListBean() {
    }
    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * The read order, int then string, has to mirror writeToParcel.
     */
    protected CityListBean(Parcel in) {
        region_id = in.readInt();
        region_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.region_id);
        dest.writeString(this.region_name);
    }

    public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel in) {
            return new CityListBean(in);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };
}
