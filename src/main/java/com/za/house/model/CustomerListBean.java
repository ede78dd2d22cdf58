package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recommended customer with the progress of the recommendation.
 */
public class CustomerListBean implements Parcelable {
    private int cid;
    private String c_name;
    private String mobile;
    private String status_name;
    private String pname;
    private String commission;
    private String change_content1;
    private String change_content2;
    private String change_content3;
    private int whole_progress;
    private int progress;
    private int status;

    public CustomerListBean() {
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getChange_content1() {
        return change_content1;
    }

    public void setChange_content1(String change_content1) {
        this.change_content1 = change_content1;
    }

    public String getChange_content2() {
        return change_content2;
    }

    public void setChange_content2(String change_content2) {
        this.change_content2 = change_content2;
    }

    public String getChange_content3() {
        return change_content3;
    }

    public void setChange_content3(String change_content3) {
        this.change_content3 = change_content3;
    }

    public int getWhole_progress() {
        return whole_progress;
    }

    public void setWhole_progress(int whole_progress) {
        this.whole_progress = whole_progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    protected CustomerListBean(Parcel in) {
        cid = in.readInt();
        c_name = in.readString();
        mobile = in.readString();
        status_name = in.readString();
        pname = in.readString();
        commission = in.readString();
        change_content1 = in.readString();
        change_content2 = in.readString();
        change_content3 = in.readString();
        whole_progress = in.readInt();
        progress = in.readInt();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeString(c_name);
        dest.writeString(mobile);
        dest.writeString(status_name);
        dest.writeString(pname);
        dest.writeString(commission);
        dest.writeString(change_content1);
        dest.writeString(change_content2);
        dest.writeString(change_content3);
        dest.writeInt(whole_progress);
        dest.writeInt(progress);
        dest.writeInt(status);
    }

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
