/*
 * Groups a total amount with its list of commission records for one payout state, and parcels them
 * as the total string followed by the typed list.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 佣金列表
 */
public class CommissionInfo implements Parcelable {
    private String total;//总金额
    /**
     * Stays null if the parsed JSON object has no list key.
     */
    private List<Commission> list;//列表

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<Commission> getList() {
        return list;
    }

    public void setList(List<Commission> list) {
        this.list = list;
    }

    /**
     * The list is read after the total because writeToParcel writes it second.
     * createTypedArrayList rebuilds each entry through Commission.CREATOR.
     */
    protected CommissionInfo(Parcel in) {
        total = in.readString();
        list = in.createTypedArrayList(Commission.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total);
        dest.writeTypedList(list);
    }

    public static final Creator<CommissionInfo> CREATOR = new Creator<CommissionInfo>() {
        @Override
        public CommissionInfo createFromParcel(Parcel in) {
            return new CommissionInfo(in);
        }

        @Override
        public CommissionInfo[] newArray(int size) {
            return new CommissionInfo[size];
        }
    };
}
