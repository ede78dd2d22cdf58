/*
 * Holds a poster and its QR code, built either from a JSON object through BUILDER or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the two strings in the
 * same order, qrcode then poster, or the values come back swapped.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.za.house.network.json.JSONResultBuilder;
import com.za.house.network.json.JSONResultVo;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterDetail implements JSONResultVo, Parcelable {

    private String qrcode;
    private String poster;

    public PosterDetail() {
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }


    /**
     * Reads in the order writeToParcel wrote; reordering either side breaks round trips.
     */
    protected PosterDetail(Parcel in) {
        qrcode = in.readString();
        poster = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrcode);
        dest.writeString(poster);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosterDetail> CREATOR = new Creator<PosterDetail>() {
        @Override
        public PosterDetail createFromParcel(Parcel in) {
            return new PosterDetail(in);
        }

        @Override
        public PosterDetail[] newArray(int size) {
            return new PosterDetail[size];
        }
    };


    /**
     * Produces a PosterDetail from server JSON for code that works through JSONResultBuilder.
     */
    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {

        @Override
        public JSONResultVo createJSONResult(JSONObject json)
                throws JSONException {

            PosterDetail posterDetail = new PosterDetail();

            // Only the qrcode key is tested. When it is missing, an object with both fields null
            // is returned.
            if (json.has("qrcode")) {
                String qrcode = json.getString("qrcode");
                // If qrcode is present but poster is not, getString throws JSONException and no
                // object is returned.
                String poster = json.getString("poster");
                posterDetail.setPoster(poster);
                posterDetail.setQrcode(qrcode);
            }

            return posterDetail;
        }
    };
}
