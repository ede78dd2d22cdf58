/*
 * Holds one commission record, six strings about the payment, the project and the customer, and
 * moves it between Android components as a Parcelable by writing and reading those strings in a
 * fixed order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 佣金
 */
public class Commission implements Parcelable {
    /**
     * Every field is a string, so amounts and times are kept as text, with no parsing or checking
     * in this class.
     */
    private String oper_time;//发放时间
    private String commission;//佣金金额
    private String name;//项目名称
    private String mobile;//客户电话
    private String pname;//客户名称
    private String tj_time;//添加时间

    public String getOper_time() {
        return oper_time;
    }

    public void setOper_time(String oper_time) {
        this.oper_time = oper_time;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getTj_time() {
        return tj_time;
    }

    public void setTj_time(String tj_time) {
        this.tj_time = tj_time;
    }

    /**
     * Gson can use this no-argument constructor when commission lists are parsed as part of
     * CommissionResult.
     */
    public Commission() {
    }

    /**
     * Strings come back in write order: oper_time, commission, name, mobile, pname, tj_time. Since
     * every field is a string, a mismatch would not fail; it would quietly put values into the
     * wrong fields.
     */
    protected Commission(Parcel in) {
        oper_time = in.readString();
        commission = in.readString();
        name = in.readString();
        mobile = in.readString();
        pname = in.readString();
        tj_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oper_time);
        dest.writeString(commission);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(pname);
        dest.writeString(tj_time);
    }

    public static final Creator<Commission> CREATOR = new Creator<Commission>() {
        @Override
        public Commission createFromParcel(Parcel in) {
            return new Commission(in);
        }

        @Override
        public Commission[] newArray(int size) {
            return new Commission[size];
        }
    };
}
