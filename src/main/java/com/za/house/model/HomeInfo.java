/*
 * Models the home screen payload: the located city, a province/city region tree, advertisements,
 * and two product lists (hot and promotion). It is built from JSON and passed between components
 * as a Parcelable. BUILDER walks each array by hand with org.json, mapping every key explicitly.
 * Top-level arrays are guarded by has(), and an empty array leaves its list null rather than
 * empty. writeToParcel and the Parcel constructor share one field order that must be kept in step.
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

public class HomeInfo implements JSONResultVo, Parcelable {

    private String positioningCity;
    /**
     * Is 0 when "positioningCityId" is missing or not numeric, because BUILDER reads it with
     * optInt.
     */
    private int positioningCityId;
    /**
     * BUILDER never reads this field, so after JSON parsing it stays 0 unless a caller uses the
     * setter. It does travel through the parcel.
     */
    private int regionId;


    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    private List<Province> regionList;
    private List<Product> promotionProjectList;
    private List<Product> hotProjectList;
    private List<Advertisement> adList;

    public List<Province> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Province> regionList) {
        this.regionList = regionList;
    }

    public List<Advertisement> getAdList() {
        return adList;
    }

    public void setAdList(List<Advertisement> adList) {
        this.adList = adList;
    }

    public List<Product> getHotProjectList() {
        return hotProjectList;
    }

    public void setHotProjectList(List<Product> hotProjectList) {
        this.hotProjectList = hotProjectList;
    }

    public List<Product> getPromotionProjectList() {
        return promotionProjectList;
    }

    public void setPromotionProjectList(List<Product> promotionProjectList) {
        this.promotionProjectList = promotionProjectList;
    }

    public String getPositioningCity() {
        return positioningCity;
    }

    public void setPositioningCity(String positioningCity) {
        this.positioningCity = positioningCity;
    }

    public int getPositioningCityId() {
        return positioningCityId;
    }

    public void setPositioningCityId(int positioningCityId) {
        this.positioningCityId = positioningCityId;
    }

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {

        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {

            HomeInfo info = new HomeInfo();

            // optString yields an empty string when "positioningCity" is missing, so a missing
            // city does not cause a parse failure.
            info.setPositioningCity(jsonObject.optString("positioningCity"));
            info.setPositioningCityId(jsonObject.optInt("positioningCityId"));

            if (jsonObject.has("regionList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("regionList");
                // Only a non-empty array replaces the list. For "regionList": [] the field stays
                // null, so callers must handle null as well as content.
                if (jsonArray != null && jsonArray.length()>0) {
                List<Province> provinceList = new ArrayList<>();

                // Example: [{"province":"P","cityList":[{"region_id":5,"region_name":"C"}]}]
                // yields one Province named P holding one City with regionId 5 and name C.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject regionIconObj = jsonArray.getJSONObject(i);

                    Province province = new Province();
                    province.setProvince(regionIconObj.optString("province") );
                    // Every province object must carry a "cityList" array. getJSONArray throws if
                    // it is missing, which aborts the whole HomeInfo parse rather than skipping
                    // that province.
                    JSONArray jsonArray1 = regionIconObj.getJSONArray("cityList");
                    List<City> cityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject cityObj = jsonArray1.getJSONObject(j);
                        City city = new City();
                        city.setRegionId(cityObj.optInt("region_id"));
                        city.setReginName(cityObj.optString("region_name"));
                        cityList.add(city);
                    }
                    province.setCityList(cityList);
                    provinceList.add(province);
                }
                info.setRegionList(provinceList);
                }
            }

            if (jsonObject.has("adList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("adList");
                // Each ad copies link_url, pic_path, type and pid. Missing fields become an empty
                // string or 0 through the opt getters, so partial ad entries still parse.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Advertisement> advertisementList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Advertisement advertisement = new Advertisement();
                        advertisement.setLinkUrl(jsonObject1.optString("link_url"));
                        advertisement.setPicpath(jsonObject1.optString("pic_path"));
                        advertisement.setType(jsonObject1.optInt("type"));
                        advertisement.setPid(jsonObject1.optInt("pid"));
                        advertisementList.add(advertisement);
                    }
                    info.setAdList(advertisementList);
                }
            }
            if (jsonObject.has("hotProjectList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("hotProjectList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Product> hotProjectList = new ArrayList<>();
                    // Hot products copy id, name, cover image, commission and the collect flag.
                    // room_id is not read here, only in the promotion loop below, so roomId is
                    // left unset for hot products.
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
                            // tags_ids and cat_ids are required arrays, and a product lacking
                            // either makes getJSONArray throw and fails the whole parse. Elements
                            // are read with getString, so numeric ids arrive in string form: [3,
                            // 7] becomes ["3", "7"].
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
                    info.setHotProjectList(hotProjectList);
                }
            }
            // Promotion products are parsed like hot products, with the same required tags_ids and
            // cat_ids arrays. Here room_id is also copied into the Product.
            if (jsonObject.has("promotionProjectList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("promotionProjectList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Product> promotionProjectList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (jsonObject1 != null) {
                            Product product = new Product();
                            List<String> tagsIdList = new ArrayList<>();
                            List<String> catIdList = new ArrayList<>();
                            product.setId(jsonObject1.optInt("id"));
                            product.setName(jsonObject1.optString("name"));
                            product.setRoomId(jsonObject1.optInt("room_id"));
                            product.setCoverImg(jsonObject1.optString("cover_img"));
                            product.setCommission(jsonObject1.optString("commission"));
                            product.setIsCollect(jsonObject1.optInt("is_collect"));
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
                            promotionProjectList.add(product);
                        }
                    }
                    info.setPromotionProjectList(promotionProjectList);
                }
            }
            return info;
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The four typed lists go first, then the city name and the two ints. The Parcel
        // constructor reads them in this exact sequence, and any list written as null comes back
        // as null.
        dest.writeTypedList(this.regionList);
        dest.writeTypedList(this.adList);
        dest.writeTypedList(this.hotProjectList);
        dest.writeTypedList(this.promotionProjectList);
        dest.writeString(this.positioningCity);
        dest.writeInt(this.positioningCityId);
        dest.writeInt(this.regionId);
    }

    public HomeInfo() {
    }

    protected HomeInfo(Parcel in) {
        // The Province, Advertisement and Product CREATORs must each read exactly what their own
        // writeToParcel wrote. Otherwise every field after the first mismatch, including the
        // trailing city name and ids, is misread.
        this.regionList = in.createTypedArrayList(Province.CREATOR);
        this.adList = in.createTypedArrayList(Advertisement.CREATOR);
        this.hotProjectList = in.createTypedArrayList(Product.CREATOR);
        this.promotionProjectList = in.createTypedArrayList(Product.CREATOR);
        this.positioningCity = in.readString();
        this.positioningCityId = in.readInt();
        this.regionId = in.readInt();
    }

    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };
}
