/*
 * Holds one customer review record, made of a numeric status, a time, a remark and a status name,
 * and parcels these four values in a fixed order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *客户审核记录
 */
public class CustomerCheckBean implements Parcelable{
	   /**
	    * Field names double as JSON keys, because CustomerDetailsBean fills a list of these with
	    * Gson from each element of its list array.
	    */
	   private int status;
	   private String add_time;
	   private String remark;
	   private String is_status_name;

    public CustomerCheckBean() {
    }

    public int getStatus() {
        return status;
    }
	   public void setStatus(int status) {
	   		this.status = status;
	   }
	   public String getAdd_time() {
	   		return add_time;
	   }

	   public void setAdd_time(String add_time) {
	   		this.add_time = add_time;
	   }

	   public String getRemark() {
	   		return remark;
	   }

	   public void setRemark(String remark) {
	   		this.remark = remark;
	   }

	   public String getIs_status_name() {
	   		return is_status_name;
	   }

	   public void setIs_status_name(String is_status_name) {
	   		this.is_status_name = is_status_name;
	   }


    /**
     * Reads status as an int first, then the three strings, mirroring writeToParcel. Changing one
     * side without the other misaligns every later field.
     */
    protected CustomerCheckBean(Parcel in) {
        status = in.readInt();
        add_time = in.readString();
        remark = in.readString();
        is_status_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(add_time);
        dest.writeString(remark);
        dest.writeString(is_status_name);
    }

    public static final Creator<CustomerCheckBean> CREATOR = new Creator<CustomerCheckBean>() {
        @Override
        public CustomerCheckBean createFromParcel(Parcel in) {
            return new CustomerCheckBean(in);
        }

        @Override
        public CustomerCheckBean[] newArray(int size) {
            return new CustomerCheckBean[size];
        }
    };
}
