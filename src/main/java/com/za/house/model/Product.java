/*
 * Holds a building project's id, name, room id and name, cover image, commission, collect flag and
 * two string lists. It can be built from a JSONObject through BUILDER or from a Parcel through
 * CREATOR. BUILDER reads each field with opt calls, so absent keys give defaults rather than
 * errors, and toStringList turns the two arrays into lists. writeToParcel and the Parcel
 * constructor must keep the same field order for an instance to survive being passed between
 * components.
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
 * A building project as the lists show it.
 */
public class Product implements Parcelable, JSONResultVo {
    private int id;
    private String name;
    private int roomId;
    private String roomName;
    private String coverImg;
    private String commission;
    private int isCollect;
    /**
     * Filled from the tags_ids key; on the JSON path it becomes an empty list, not null, when the
     * key is missing.
     */
    private List<String> tagsIdList;
    /**
     * Filled from cat_ids in the same way.
     */
    private List<String> catId;

    public Product() {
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

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<String> getTagsIdList() {
        return tagsIdList;
    }

    public void setTagsIdList(List<String> tagsIdList) {
        this.tagsIdList = tagsIdList;
    }

    public List<String> getCatId() {
        return catId;
    }

    public void setCatId(List<String> catId) {
        this.catId = catId;
    }

    /**
     * Reads fields in writeToParcel's order: ints and strings interleaved, then the two lists; a
     * mismatch would shift every later value.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        roomId = in.readInt();
        roomName = in.readString();
        coverImg = in.readString();
        commission = in.readString();
        isCollect = in.readInt();
        // createStringArrayList gives null if writeStringList was given null, e.g. for a Product
        // made by the no-arg constructor and never given lists.
        tagsIdList = in.createStringArrayList();
        catId = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(roomId);
        dest.writeString(roomName);
        dest.writeString(coverImg);
        dest.writeString(commission);
        dest.writeInt(isCollect);
        dest.writeStringList(tagsIdList);
        dest.writeStringList(catId);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {
            Product product = new Product();
            // optInt gives 0 when the key is missing or can't be read as a number.
            product.setId(jsonObject.optInt("id"));
            // optString falls back to an empty string for a missing key, so name is never null on
            // this path.
            product.setName(jsonObject.optString("name"));
            product.setRoomId(jsonObject.optInt("room_id"));
            product.setRoomName(jsonObject.optString("room_name"));
            product.setCoverImg(jsonObject.optString("cover_img"));
            product.setCommission(jsonObject.optString("commission"));
            product.setIsCollect(jsonObject.optInt("is_collect"));
            // optJSONArray returns null for a missing or non-array value, which toStringList turns
            // into an empty list.
            product.setTagsIdList(toStringList(jsonObject.optJSONArray("tags_ids")));
            product.setCatId(toStringList(jsonObject.optJSONArray("cat_ids")));
            return product;
        }
    };

    /**
     * Returns a new list in array order; a null or zero-length array yields an empty list, and
     * getString's JSONException propagates out of createJSONResult.
     */
    private static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }
}
