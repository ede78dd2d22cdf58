/*
 * Wraps a list of PosterListInfo for passing through a Parcel, and exposes a BUILDER that parses a
 * poster-list JSON response. That builder returns a PosterListInfo, not a PosterList, so callers
 * receive the poster entries and region name directly. Instances are only created from a Parcel,
 * since the single constructor takes one.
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

public class PosterList implements JSONResultVo, Parcelable {
    private List<PosterListInfo> posterListInfoList;

    protected PosterList(Parcel in) {
        // Must mirror writeToParcel's writeTypedList, using PosterListInfo.CREATOR to rebuild each
        // element.
        posterListInfoList = in.createTypedArrayList(PosterListInfo.CREATOR);
    }

    public List<PosterListInfo> getPosterListInfoList() {
        return posterListInfoList;
    }

    public void setPosterListInfoList(List<PosterListInfo> posterListInfoList) {
        this.posterListInfoList = posterListInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(posterListInfoList);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosterList> CREATOR = new Creator<PosterList>() {
        @Override
        public PosterList createFromParcel(Parcel in) {
            return new PosterList(in);
        }

        @Override
        public PosterList[] newArray(int size) {
            return new PosterList[size];
        }
    };

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject json) throws JSONException {
            PosterListInfo posterListInfo = new PosterListInfo();

            // Without a poster_list key, an empty PosterListInfo with a null list and null region
            // is returned.
            if (json.has("poster_list")) {
                JSONArray posterList = json.getJSONArray("poster_list");
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // PosterInfo objects and not generic maps.
                TypeToken<List<PosterInfo>> type = new TypeToken<List<PosterInfo>>() {
                };
                Gson gson = new Gson();
                // The array is turned back into text so Gson can parse it independently of
                // org.json.
                List<PosterInfo> posterInfos = gson.fromJson(posterList.toString(), type.getType());

                // region_name is required once poster_list is present; if it is missing, getString
                // throws JSONException.
                String regionName = json.getString("region_name");
                posterListInfo.setPoster_list(posterInfos);
                posterListInfo.setRegion_name(regionName);
            }

            return posterListInfo;
        }
    };
}
