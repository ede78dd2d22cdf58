/*
 * Wraps the list of history customer entries taken from a JSON response's "data" array, so the
 * list can be returned as a JSONResultVo and declared Parcelable. BUILDER passes the array text to
 * Gson, which maps each element onto HistoryCustomerBean by field name.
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

public class HistoryCustomerInfo implements JSONResultVo, Parcelable {
    private List<HistoryCustomerBean> historyCustomerBeanList;

    public List<HistoryCustomerBean> getHistoryCustomerBeanList() {
        return historyCustomerBeanList;
    }

    public void setHistoryCustomerBeanList(List<HistoryCustomerBean> historyCustomerBeanList) {
        this.historyCustomerBeanList = historyCustomerBeanList;
    }

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {

        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {

            HistoryCustomerInfo info = new HistoryCustomerInfo();

            // "data" is required here, unlike the has()-guarded keys in the sibling models.
            // getJSONArray throws JSONException if the key is missing or not an array, so the
            // caller gets no result at all.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // TypeToken preserves the List<HistoryCustomerBean> element type through erasure, so
            // Gson builds beans rather than generic maps. An empty "data" array yields an empty
            // list, not null.
            TypeToken<List<HistoryCustomerBean>> token = new TypeToken<List<HistoryCustomerBean>>() {
            };
            info.setHistoryCustomerBeanList(new Gson().fromJson(jsonArray.toString(), token.getType()));

            return info;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public HistoryCustomerInfo() {
    }

    protected HistoryCustomerInfo(Parcel in) {

    }

    public static final Creator<HistoryCustomerInfo> CREATOR = new Creator<HistoryCustomerInfo>() {
        @Override
        public HistoryCustomerInfo createFromParcel(Parcel source) {
            return new HistoryCustomerInfo(source);
        }

        @Override
        public HistoryCustomerInfo[] newArray(int size) {
            return new HistoryCustomerInfo[size];
        }
    };
}
