/*
 * Holds the facts of one house detail page and is Parcelable, so a whole page can be passed
 * between screens. writeToParcel writes the seventeen fields in declaration order, and the Parcel
 * constructor reads them back in the same order. Advertisement items go as a typed list and
 * infoShow as a Parcelable, so both of those types must be Parcelable for this to work.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The main facts of a house detail page.
 */
public class HouseDetailInfo implements Parcelable {
    private int id;
    private String name;
    private String roomName;
    private int roomId;
    private String address;
    /**
     * longitude and latitude are Strings, so anything that plots them must parse them into numbers
     * first and handle null.
     */
    private String longitude;
    private String latitude;
    private String mapImg;
    private String sell_point;
    private List<String> tagList;
    /**
     * price, promotionPrice and rawPrice are three independent Strings; no rule here relates them
     * or picks which one to show.
     */
    private String price;
    private String promotionPrice;
    private String tel;
    private List<Advertisement> binnerList;
    /**
     * isCollect is an int whose meaning is left to callers; it reads 0 when unset.
     */
    private int isCollect;
    private String rawPrice;
    private HouseInfoShow infoShow;

    public HouseDetailInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMapImg() {
        return mapImg;
    }

    public void setMapImg(String mapImg) {
        this.mapImg = mapImg;
    }

    public String getSell_point() {
        return sell_point;
    }

    public void setSell_point(String sell_point) {
        this.sell_point = sell_point;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<Advertisement> getBinnerList() {
        return binnerList;
    }

    public void setBinnerList(List<Advertisement> binnerList) {
        this.binnerList = binnerList;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(String rawPrice) {
        this.rawPrice = rawPrice;
    }

    public HouseInfoShow getInfoShow() {
        return infoShow;
    }

    public void setInfoShow(HouseInfoShow infoShow) {
        this.infoShow = infoShow;
    }

    /**
     * Each read mirrors one write: the second and third reads are name and roomName, and the
     * fourth is the int roomId. Moving a field in one method but not the other shifts every later
     * read.
     */
    protected HouseDetailInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        roomName = in.readString();
        roomId = in.readInt();
        address = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        mapImg = in.readString();
        sell_point = in.readString();
        tagList = in.createStringArrayList();
        price = in.readString();
        promotionPrice = in.readString();
        tel = in.readString();
        // createTypedArrayList uses Advertisement.CREATOR to rebuild each item, and a null list
        // written by writeTypedList comes back as null, not empty.
        binnerList = in.createTypedArrayList(Advertisement.CREATOR);
        isCollect = in.readInt();
        rawPrice = in.readString();
        // readParcelable needs a class loader to find HouseInfoShow, and a null infoShow written
        // by writeParcelable reads back as null.
        infoShow = in.readParcelable(HouseInfoShow.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(roomName);
        dest.writeInt(roomId);
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(mapImg);
        dest.writeString(sell_point);
        dest.writeStringList(tagList);
        dest.writeString(price);
        dest.writeString(promotionPrice);
        dest.writeString(tel);
        dest.writeTypedList(binnerList);
        dest.writeInt(isCollect);
        dest.writeString(rawPrice);
        // writeParcelable stores the class name before the data, which lets the read side rebuild
        // the right type.
        dest.writeParcelable(infoShow, flags);
    }

    /**
     * Android finds this static by name when it unparcels a HouseDetailInfo or an array of them.
     */
    public static final Creator<HouseDetailInfo> CREATOR = new Creator<HouseDetailInfo>() {
        @Override
        public HouseDetailInfo createFromParcel(Parcel in) {
            return new HouseDetailInfo(in);
        }

        @Override
        public HouseDetailInfo[] newArray(int size) {
            return new HouseDetailInfo[size];
        }
    };
}
