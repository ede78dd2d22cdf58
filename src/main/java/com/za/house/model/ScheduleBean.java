/*
 * Pairs a stage id with its display name and makes the pair Parcelable so it can be passed between
 * screens. writeToParcel writes the id, then the name. The Parcel constructor must read them back
 * in that same order, or the values are misread.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One progress stage customers can be filtered by.
 */
public class ScheduleBean implements Parcelable {
    private int id;
    private String name;

    public ScheduleBean() {
    }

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

    protected ScheduleBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    /**
     * The platform calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
        @Override
        public ScheduleBean createFromParcel(Parcel in) {
            return new ScheduleBean(in);
        }

        @Override
        public ScheduleBean[] newArray(int size) {
            return new ScheduleBean[size];
        }
    };
}
