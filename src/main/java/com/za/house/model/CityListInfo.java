/*
 * Wraps the region list from a JSON response and passes it between Android components as a
 * Parcelable. BUILDER converts the regionList array with Gson. The Parcel form stores only the
 * typed list, rebuilt through CityListBean.CREATOR.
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

public class CityListInfo implements JSONResultVo,Parcelable {
    /**
     * Null when regionList was absent from the response.
     */
    private List<CityListBean> cityListBeanList;

    public CityListInfo() {
    }

    public List<CityListBean> getCityListBeanList() {
        return cityListBeanList;
    }

    public void setCityListBeanList(List<CityListBean> cityListBeanList) {
        this.cityListBeanList = cityListBeanList;
    }

    protected CityListInfo(Parcel in) {
        cityListBeanList = in.createTypedArrayList(CityListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cityListBeanList);
    }

    public static final Creator<CityListInfo> CREATOR = new Creator<CityListInfo>() {
        @Override
        public CityListInfo createFromParcel(Parcel in) {
            return new CityListInfo(in);
        }

        @Override
        public CityListInfo[] newArray(int size) {
            return new CityListInfo[size];
        }
    };

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObj) throws JSONException {
            CityListInfo cityListInfo = new CityListInfo();
            if(jsonObj.has("regionList")){
                JSONArray jsonArray = jsonObj.getJSONArray("regionList");
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CityListBean objects instead of untyped maps.
                TypeToken<List<CityListBean>> typeToken = new TypeToken<List<CityListBean>>() {
                };
                // The array is turned back into text and parsed again by Gson. Gson fills the bean
                // fields whose names match JSON keys and leaves the rest at their defaults. An
                // empty array gives an empty list.
                List<CityListBean> cityList = new Gson().fromJson(jsonArray.toString(),typeToken.getType());
                cityListInfo.setCityListBeanList(cityList);
            }
            return cityListInfo;
        }
    };
}
