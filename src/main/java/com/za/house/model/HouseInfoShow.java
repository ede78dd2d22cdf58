/*
 * Holds the fourteen text attributes of a property's display block, all kept as strings exactly as
 * received, with no numeric parsing or units applied. HouseDetail's builder fills it from the
 * "lShow" object. It travels inside Parcels through writeToParcel and the Parcel constructor,
 * which must handle the fields in the same order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseInfoShow implements Parcelable {
    /**
     * A single string here, whereas Product keeps its cat_ids as a list of strings.
     */
    private String catIds;
    private String acreage;
    private String decoration;
    private String ageLimit;
    private String downPay;
    private String monthPay;
    private String deliverDay;
    private String developer;
    private String property;
    private String floorArea;
    private String footArea;
    private String households;

    public String getCatIds() {
        return catIds;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getDownPay() {
        return downPay;
    }

    public void setDownPay(String downPay) {
        this.downPay = downPay;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getDeliverDay() {
        return deliverDay;
    }

    public void setDeliverDay(String deliverDay) {
        this.deliverDay = deliverDay;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    public String getFootArea() {
        return footArea;
    }

    public void setFootArea(String footArea) {
        this.footArea = footArea;
    }

    public String getHouseholds() {
        return households;
    }

    public void setHouseholds(String households) {
        this.households = households;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(String plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    /**
     * Declared after the accessors, but parcelled last, after households. Only the write and read
     * sequences fix the parcel layout, not the declaration order.
     */
    private String plotRatio;
    private String buildingType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fourteen writeString calls fix the parcel layout. A new field must go at the same
        // position here and in the Parcel constructor, otherwise every later field shifts by one.
        // Null strings are written and read back as null.
        dest.writeString(this.catIds);
        dest.writeString(this.acreage);
        dest.writeString(this.decoration);
        dest.writeString(this.ageLimit);
        dest.writeString(this.downPay);
        dest.writeString(this.monthPay);
        dest.writeString(this.deliverDay);
        dest.writeString(this.developer);
        dest.writeString(this.property);
        dest.writeString(this.floorArea);
        dest.writeString(this.footArea);
        dest.writeString(this.households);
        dest.writeString(this.plotRatio);
        dest.writeString(this.buildingType);
    }

    public HouseInfoShow() {
    }

    /**
     * Reads mirror writeToParcel one to one. Because every field is a String, a reordered line
     * raises no error but silently swaps values such as downPay and monthPay.
     */
    protected HouseInfoShow(Parcel in) {
        this.catIds = in.readString();
        this.acreage = in.readString();
        this.decoration = in.readString();
        this.ageLimit = in.readString();
        this.downPay = in.readString();
        this.monthPay = in.readString();
        this.deliverDay = in.readString();
        this.developer = in.readString();
        this.property = in.readString();
        this.floorArea = in.readString();
        this.footArea = in.readString();
        this.households = in.readString();
        this.plotRatio = in.readString();
        this.buildingType = in.readString();
    }

    public static final Creator<HouseInfoShow> CREATOR = new Creator<HouseInfoShow>() {
        @Override
        public HouseInfoShow createFromParcel(Parcel source) {
            return new HouseInfoShow(source);
        }

        @Override
        public HouseInfoShow[] newArray(int size) {
            return new HouseInfoShow[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are stored in the parcel.
        return 0;
    }
}
