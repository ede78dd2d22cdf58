/*
 * Makes CustomerListNewBean Parcelable by writing all twelve of its fields through the getters and
 * reading them back through the setters. A field added to the parent must be added to both methods
 * in the same slot, or it is lost in transit.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recommended customer with the progress of the recommendation, passable in an Intent.
 */
public class CustomerListBean extends CustomerListNewBean implements Parcelable {

    public CustomerListBean() {
    }

    /**
     * The read order is cid, then the eight Strings from c_name through change_content3, then the
     * three ints whole_progress, progress and status, exactly as writeToParcel writes them.
     */
    protected CustomerListBean(Parcel in) {
        setCid(in.readInt());
        setC_name(in.readString());
        setMobile(in.readString());
        setStatus_name(in.readString());
        setPname(in.readString());
        setCommission(in.readString());
        setChange_content1(in.readString());
        setChange_content2(in.readString());
        setChange_content3(in.readString());
        setWhole_progress(in.readInt());
        setProgress(in.readInt());
        setStatus(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCid());
        dest.writeString(getC_name());
        dest.writeString(getMobile());
        dest.writeString(getStatus_name());
        dest.writeString(getPname());
        dest.writeString(getCommission());
        dest.writeString(getChange_content1());
        dest.writeString(getChange_content2());
        dest.writeString(getChange_content3());
        dest.writeInt(getWhole_progress());
        dest.writeInt(getProgress());
        dest.writeInt(getStatus());
    }

    /**
     * Rebuilds a CustomerListBean rather than the parent, so the unparcelled object keeps the
     * subtype.
     */
    public static final Creator<CustomerListBean> CREATOR = new Creator<CustomerListBean>() {
        @Override
        public CustomerListBean createFromParcel(Parcel in) {
            return new CustomerListBean(in);
        }

        @Override
        public CustomerListBean[] newArray(int size) {
            return new CustomerListBean[size];
        }
    };
}
