/*
 * Pairs a region id with its name and parcels both in order, the int first and then the String, so
 * a City can go in an Intent. The Parcel constructor must read them back in that same order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the region list.
 */
public class City implements Parcelable {
    private int regionId;
    private String reginName;

    public City() {
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getReginName() {
        return reginName;
    }

    public void setReginName(String reginName) {
        this.reginName = reginName;
    }

    protected City(Parcel in) {
        regionId = in.readInt();
        reginName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeString(reginName);
    }

    /**
     * Android looks this static up by name when it unparcels a City or an array of them.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
