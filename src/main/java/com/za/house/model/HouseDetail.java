/*
 * Parses the property detail response into a HouseDetailInfo plus three lists: commission plans
 * from "plan", house types from "htype" and related products from "rePlist". BUILDER reads "info"
 * field by field, nesting tags, banner images and the optional "lShow" block, which becomes a
 * HouseInfoShow. Each top-level key is optional, and an absent or empty array leaves its list
 * null. Some reads inside present blocks are strict, so a malformed entry throws JSONException and
 * no HouseDetail is returned.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.za.house.network.json.JSONResultBuilder;
import com.za.house.network.json.JSONResultVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘详情
 */
public class HouseDetail implements JSONResultVo, Parcelable {

    /**
     * Null when the response has no "info" key.
     */
    private HouseDetailInfo houseDetailInfo;
    private List<Commission> commissionList;

    public HouseDetailInfo getHouseDetailInfo() {
        return houseDetailInfo;
    }

    public void setHouseDetailInfo(HouseDetailInfo houseDetailInfo) {
        this.houseDetailInfo = houseDetailInfo;
    }

    public List<Commission> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<Commission> commissionList) {
        this.commissionList = commissionList;
    }

    public List<HouseType> getHouseTypeList() {
        return houseTypeList;
    }

    public void setHouseTypeList(List<HouseType> houseTypeList) {
        this.houseTypeList = houseTypeList;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    private List<HouseType> houseTypeList;
    private List<Product> productList;

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {

        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {

            HouseDetail detail = new HouseDetail();

            if (jsonObject.has("info")) {
                JSONObject infoObj = jsonObject.getJSONObject("info");
                HouseDetailInfo houseDetailInfo = new HouseDetailInfo();
                // id is the one strict read in this block. getInt throws when the value is missing
                // or not convertible to a number, while the other fields use opt getters that fall
                // back to an empty string or 0.
                houseDetailInfo.setId(infoObj.getInt("id"));
                houseDetailInfo.setName(infoObj.optString("name"));
                houseDetailInfo.setRoomName(infoObj.optString("room_name"));
                houseDetailInfo.setRoomId(infoObj.optInt("room_id"));
                houseDetailInfo.setAddress(infoObj.optString("address"));
                houseDetailInfo.setLongitude(infoObj.optString("longitude"));
                houseDetailInfo.setLatitude(infoObj.optString("latitude"));
                houseDetailInfo.setMapImg(infoObj.optString("map_img"));
                houseDetailInfo.setSell_point(infoObj.optString("sell_point"));
                // optJSONArray returns null for a missing or non-array value, so tags are optional
                // here, unlike the product tags further down. With no tags, the tag list is left
                // unset.
                JSONArray jsonArray = infoObj.optJSONArray("tags_ids");

                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> tagList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        tagList.add(jsonArray.getString(i));
                    }
                    houseDetailInfo.setTagList(tagList);
                }

                houseDetailInfo.setPrice(infoObj.optString("price"));
                houseDetailInfo.setPromotionPrice(infoObj.optString("promotion_price"));
                houseDetailInfo.setTel(infoObj.optString("tel"));

                // bannerList holds plain image path strings, and each one is wrapped in an
                // Advertisement with only picpath set. ["a.jpg","b.jpg"] gives two Advertisements
                // whose other fields keep their defaults.
                JSONArray jsonArray1 = infoObj.optJSONArray("bannerList");
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    List<Advertisement> bannerList = new ArrayList<>();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        Advertisement advertisement = new Advertisement();
                        advertisement.setPicpath(jsonArray1.getString(i));
                        bannerList.add(advertisement);
                    }
                    houseDetailInfo.setBinnerList(bannerList);
                }
                houseDetailInfo.setIsCollect(infoObj.optInt("is_collect"));
                houseDetailInfo.setRawPrice(infoObj.optString("raw_price"));

                // lShow is optional. When present, its fourteen display fields are copied as
                // strings into a HouseInfoShow attached to the info.
                JSONObject lShowObj = infoObj.optJSONObject("lShow");
                if (lShowObj != null) {
                    HouseInfoShow infoShow = new HouseInfoShow();
                    infoShow.setCatIds(lShowObj.optString("cat_ids"));
                    infoShow.setAcreage(lShowObj.optString("acreage"));
                    infoShow.setDecoration(lShowObj.optString("decoration"));
                    infoShow.setAgeLimit(lShowObj.optString("age_limit"));
                    infoShow.setDownPay(lShowObj.optString("down_pay"));
                    infoShow.setMonthPay(lShowObj.optString("month_pay"));
                    infoShow.setDeliverDay(lShowObj.optString("deliver_day"));
                    infoShow.setDeveloper(lShowObj.optString("developer"));
                    infoShow.setProperty(lShowObj.optString("property"));
                    infoShow.setFloorArea(lShowObj.optString("floor_area"));
                    infoShow.setFootArea(lShowObj.optString("foot_area"));
                    infoShow.setHouseholds(lShowObj.optString("households"));
                    infoShow.setPlotRatio(lShowObj.optString("plot_ratio"));
                    infoShow.setBuildingType(lShowObj.optString("building_type"));
                    houseDetailInfo.setInfoShow(infoShow);
                }
                detail.setHouseDetailInfo(houseDetailInfo);
            }

            if (jsonObject.has("plan")) {
                // has() plus optJSONArray means a "plan" value that is not an array is skipped
                // instead of throwing. Each element must still be a JSON object, or getJSONObject
                // throws.
                JSONArray plan = jsonObject.optJSONArray("plan");
                if (plan != null && plan.length() > 0) {
                    List<Commission> commissionList = new ArrayList<>();
                    for (int i = 0; i < plan.length(); i++) {
                        JSONObject planObj = plan.getJSONObject(i);
                        Commission commission = new Commission();
                        commission.setCommission(planObj.optString("commission"));
                        commission.setName(planObj.optString("name"));
                        commissionList.add(commission);
                    }
                    detail.setCommissionList(commissionList);
                }
            }
            // Uses the same guard as "plan". Each house type keeps its name, description and
            // picture path.
            if (jsonObject.has("htype")) {
                JSONArray htype = jsonObject.optJSONArray("htype");
                if (htype != null && htype.length() > 0) {
                    List<HouseType> houseTypeList = new ArrayList<>();
                    for (int i = 0; i < htype.length(); i++) {
                        JSONObject typeObj = htype.getJSONObject(i);
                        HouseType houseType = new HouseType();
                        houseType.setName(typeObj.optString("name"));
                        houseType.setDescription(typeObj.optString("description"));
                        houseType.setPicPath(typeObj.optString("pic_path"));
                        houseTypeList.add(houseType);
                    }
                    detail.setHouseTypeList(houseTypeList);
                }
            }

            if (jsonObject.has("rePlist")) {
                // Unlike "plan" and "htype", "rePlist" is read with getJSONArray, so a present but
                // non-array value throws JSONException.
                JSONArray jsonArray = jsonObject.getJSONArray("rePlist");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Product> hotProjectList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (jsonObject1 != null) {
                            Product product = new Product();
                            List<String> tagsIdList = new ArrayList<>();
                            List<String> catIdList = new ArrayList<>();
                            product.setId(jsonObject1.optInt("id"));
                            product.setName(jsonObject1.optString("name"));
                            product.setCoverImg(jsonObject1.optString("cover_img"));
                            product.setCommission(jsonObject1.optString("commission"));
                            product.setIsCollect(jsonObject1.optInt("is_collect"));
                            // Each related product must have both tags_ids and cat_ids arrays, or
                            // the whole detail parse fails. Elements are stored as strings via
                            // getString.
                            JSONArray jsonArray2 = jsonObject1.getJSONArray("tags_ids");
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                tagsIdList.add(jsonArray2.getString(j));
                            }
                            product.setTagsIdList(tagsIdList);
                            JSONArray jsonArray3 = jsonObject1.getJSONArray("cat_ids");
                            for (int k = 0; k < jsonArray3.length(); k++) {
                                catIdList.add(jsonArray3.getString(k));
                            }
                            product.setCatId(catIdList);

                            hotProjectList.add(product);
                        }
                    }
                    // The related products, collected in a local list, become productList, which
                    // getProductList exposes.
                    detail.setProductList(hotProjectList);
                }
            }

            return detail;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public HouseDetail() {
    }

    protected HouseDetail(Parcel in) {

    }

    public static final Creator<HouseDetail> CREATOR = new Creator<HouseDetail>() {
        @Override
        public HouseDetail createFromParcel(Parcel source) {
            return new HouseDetail(source);
        }

        @Override
        public HouseDetail[] newArray(int size) {
            return new HouseDetail[size];
        }
    };
}
