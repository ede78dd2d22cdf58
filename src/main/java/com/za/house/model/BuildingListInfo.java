/*
 * Turns a JSON response into a list of building project entries and carries that list across
 * Android components as a Parcelable. Each of the two builders walks the projectList array element
 * by element and fills one BuildingListBean per entry. BUILDER also copies city_id and is_collect,
 * while RECOMMEND_BUILDER leaves them unset. The Parcel form is only the typed list, rebuilt
 * through BuildingListBean.CREATOR.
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

public class BuildingListInfo implements JSONResultVo,Parcelable {
    /**
     * Stays null when the response has no projectList key, so callers can get a null list rather
     * than an empty one.
     */
    private List<BuildingListBean> buildingListBeanList;

    public BuildingListInfo() {
    }

    public List<BuildingListBean> getBuildingListBeanListt() {
        return buildingListBeanList;
    }

    public void setBuildingListBeanListt(List<BuildingListBean> buildingListBeanListt) {
        this.buildingListBeanList = buildingListBeanListt;
    }

    /**
     * createTypedArrayList reads back what writeTypedList wrote, so a list that was null when
     * written comes back as null.
     */
    protected BuildingListInfo(Parcel in) {
        buildingListBeanList = in.createTypedArrayList(BuildingListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(buildingListBeanList);
    }

    public static final Creator<BuildingListInfo> CREATOR = new Creator<BuildingListInfo>() {
        @Override
        public BuildingListInfo createFromParcel(Parcel in) {
            return new BuildingListInfo(in);
        }

        @Override
        public BuildingListInfo[] newArray(int size) {
            return new BuildingListInfo[size];
        }
    };

    /**
     * Parser for the full project list. A projectList that is present but empty yields an empty
     * list, not null.
     */
    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObj) throws JSONException {
            BuildingListInfo buildingListInfo = new BuildingListInfo();
            List<BuildingListBean> buildingListBeans = new ArrayList<>();
            // Only the presence of the key is checked here. If the value is not an array,
            // getJSONArray throws JSONException and the whole parse stops.
            if(jsonObj.has("projectList")){
                JSONArray jsonArray =  jsonObj.getJSONArray("projectList");
                for(int i=0;i<jsonArray.length();i++){
                   BuildingListBean buildingListBean = new BuildingListBean();
                   JSONObject object = jsonArray.getJSONObject(i);
                   // Each get call below throws JSONException when its key is missing, so one
                   // incomplete project fails the whole list rather than only that entry.
                   buildingListBean.setCity_id(object.getInt("city_id"));
                   buildingListBean.setCommission(object.getString("commission"));
                   buildingListBean.setName(object.getString("name"));
                   buildingListBean.setCover_img(object.getString("cover_img"));
                   buildingListBean.setId(object.getInt("id"));
                   buildingListBean.setIs_collect(object.getString("is_collect"));
                    // cat_ids has to be present as an array. An empty array leaves the bean's
                    // category list unset instead of setting it to an empty list.
                    JSONArray catArray = object.getJSONArray("cat_ids");
                   if(catArray!=null) {
                       if (catArray.length() != 0) {
                           List<String> cats = new ArrayList<>();
                           // Elements are collected as strings in array order.
                           for (int j = 0; j < catArray.length(); j++) {
                               cats.add(catArray.getString(j));
                           }
                           buildingListBean.setCatList(cats);
                       }
                   }
                    // tags_ids goes through the same steps as cat_ids and fills the tag list.
                    JSONArray tagArray = object.getJSONArray("tags_ids");
                    if(tagArray!=null) {
                        if (tagArray.length() != 0) {
                            List<String> cats = new ArrayList<>();
                            for (int j = 0; j < tagArray.length(); j++) {
                                cats.add(tagArray.getString(j));
                            }
                            buildingListBean.setTagList(cats);
                        }
                    }
                   // Beans are appended in response order, so list position i matches projectList
                   // index i.
                   buildingListBeans.add(buildingListBean);
                }
                buildingListInfo.setBuildingListBeanListt(buildingListBeans);
            }
            return buildingListInfo;
        }
    };

    /*
    *推荐项目列表的解析，不读取 city_id 和 is_collect
    * */
    public static final JSONResultBuilder RECOMMEND_BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObj) throws JSONException {
            // Beans built here keep whatever city id and collect flag they start with, so those
            // values read from a recommended list do not come from the response.
            BuildingListInfo buildingListInfo = new BuildingListInfo();
            List<BuildingListBean> buildingListBeans = new ArrayList<>();
            if(jsonObj.has("projectList")){
                JSONArray jsonArray =  jsonObj.getJSONArray("projectList");
                for(int i=0;i<jsonArray.length();i++){
                    BuildingListBean buildingListBean = new BuildingListBean();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The remaining fields and the cat_ids and tags_ids handling match BUILDER,
                    // including throwing when any of these keys is missing.
                    buildingListBean.setCommission(object.getString("commission"));
                    buildingListBean.setName(object.getString("name"));
                    buildingListBean.setCover_img(object.getString("cover_img"));
                    buildingListBean.setId(object.getInt("id"));
                    JSONArray catArray = object.getJSONArray("cat_ids");
                    if(catArray!=null){
                        if(catArray.length()!=0){
                            List<String> cats = new ArrayList<>();
                            for(int j=0;j<catArray.length();j++){
                                cats.add(catArray.getString(j));
                            }
                            buildingListBean.setCatList(cats);
                        }
                    }
                    JSONArray tagArray = object.getJSONArray("tags_ids");
                    if(tagArray!=null) {
                        if (tagArray.length() != 0) {
                            List<String> cats = new ArrayList<>();
                            for (int j = 0; j < tagArray.length(); j++) {
                                cats.add(tagArray.getString(j));
                            }
                            buildingListBean.setTagList(cats);
                        }
                    }
                    buildingListBeans.add(buildingListBean);
                }
                buildingListInfo.setBuildingListBeanListt(buildingListBeans);
            }
            return buildingListInfo;
        }
    };
}
