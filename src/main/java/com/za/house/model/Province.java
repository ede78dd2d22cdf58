/*
 * Carries a province name and its City list, and can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order: the
 * name first, then the typed list. CREATOR is the entry point the platform calls to rebuild
 * instances and arrays.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A province with its cities.
 */
public class Province implements Parcelable {
    private String province;
    private List<City> cityList;

    public Province() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    protected Province(Parcel in) {
        province = in.readString();
        // City.CREATOR rebuilds each element. A null list written by writeTypedList comes back as
        // null, not as an empty list.
        cityList = in.createTypedArrayList(City.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeTypedList(cityList);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
