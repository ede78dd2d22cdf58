/*
 * Holds two lists parsed from a JSON response: customer entries from "customerlist" and schedule
 * entries from "schedulelist". It also carries them across Android parcels. The static BUILDER
 * turns a JSONObject into an instance by handing each array's text to Gson, which maps every
 * element onto the bean class by field. writeToParcel and the Parcel constructor then move both
 * lists in one fixed order, customers first and schedules second. Either list stays null when its
 * key is absent from the JSON.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.za.house.network.json.JSONResultBuilder;
import com.za.house.network.json.JSONResultVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfo implements JSONResultVo, Parcelable {
    /**
     * Null until the builder finds "customerlist" or a setter or parcel fills it. A null list is
     * written by writeTypedList as a length of -1 and read back by createTypedArrayList as null.
     */
    private List<CustomerListBean> customerListBeanList;
    private List<ScheduleBean> scheduleList;

    public List<CustomerListBean> getCustomerListBeanList() {
        return customerListBeanList;
    }

    public void setCustomerListBeanList(List<CustomerListBean> customerListBeanList) {
        this.customerListBeanList = customerListBeanList;
    }

    public List<ScheduleBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {
            CustomerInfo info = new CustomerInfo();
            // has() guards getJSONArray, which would otherwise throw JSONException on a missing
            // key. A key that is present but holds a non-array value still throws and aborts the
            // whole parse.
            if (jsonObject.has("customerlist")) {
                JSONArray jsonArray = jsonObject.getJSONArray("customerlist");
                // The anonymous TypeToken subclass keeps the full generic type
                // List<CustomerListBean>. Gson needs it because a plain List class would lose the
                // element type to erasure and produce maps instead of beans.
                TypeToken<List<CustomerListBean>> token = new TypeToken<List<CustomerListBean>>() {
                };
                info.setCustomerListBeanList(new Gson().fromJson(jsonArray.toString(), token.getType()));
            }
            if (jsonObject.has("schedulelist")) {
                JSONArray jsonArray = jsonObject.getJSONArray("schedulelist");
                TypeToken<List<ScheduleBean>> token = new TypeToken<List<ScheduleBean>>() {
                };
                info.setScheduleList(new Gson().fromJson(jsonArray.toString(), token.getType()));
            }
            return info;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor below. Swapping these
        // two lines would read schedules back as customers.
        dest.writeTypedList(this.customerListBeanList);
        dest.writeTypedList(this.scheduleList);
    }

    public CustomerInfo() {
    }

    protected CustomerInfo(Parcel in) {
        this.customerListBeanList = in.createTypedArrayList(CustomerListBean.CREATOR);
        this.scheduleList = in.createTypedArrayList(ScheduleBean.CREATOR);
    }

    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel source) {
            return new CustomerInfo(source);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };
}
