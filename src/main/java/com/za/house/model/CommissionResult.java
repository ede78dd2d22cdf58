/*
 * Holds the three commission groups and an overall total from one response, filled in one step by
 * Gson from the whole JSON object. The groups are parcelled as nested Parcelables followed by the
 * total string, and the Parcel constructor reads them back in that order.
 */
package com.za.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.za.house.network.json.JSONResultBuilder;
import com.za.house.network.json.JSONResultVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金列表
 */
public class CommissionResult implements Parcelable,JSONResultVo {
    private CommissionInfo yf_commission;//佣金(已发放)
    private CommissionInfo wf_commission;//佣金(未发放)
    private CommissionInfo wx_commission;//失效佣金
    private String total_commission;//总金额

    /**
     * readParcelable needs a class loader that can see CommissionInfo. The order yf, wf, wx, total
     * must match writeToParcel, and a group written as null reads back as null.
     */
    protected CommissionResult(Parcel in) {
        yf_commission = in.readParcelable(CommissionInfo.class.getClassLoader());
        wf_commission = in.readParcelable(CommissionInfo.class.getClassLoader());
        wx_commission = in.readParcelable(CommissionInfo.class.getClassLoader());
        total_commission = in.readString();
    }
    public CommissionResult() {
    }
    public CommissionInfo getYf_commission() {
        return yf_commission;
    }

    public void setYf_commission(CommissionInfo yf_commission) {
        this.yf_commission = yf_commission;
    }

    public CommissionInfo getWf_commission() {
        return wf_commission;
    }

    public void setWf_commission(CommissionInfo wf_commission) {
        this.wf_commission = wf_commission;
    }

    public CommissionInfo getWx_commission() {
        return wx_commission;
    }

    public void setWx_commission(CommissionInfo wx_commission) {
        this.wx_commission = wx_commission;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through, so each nested CommissionInfo is written under the same flags
        // as this object.
        dest.writeParcelable(yf_commission, flags);
        dest.writeParcelable(wf_commission, flags);
        dest.writeParcelable(wx_commission, flags);
        dest.writeString(total_commission);
    }

    public static final Creator<CommissionResult> CREATOR = new Creator<CommissionResult>() {
        @Override
        public CommissionResult createFromParcel(Parcel in) {
            return new CommissionResult(in);
        }

        @Override
        public CommissionResult[] newArray(int size) {
            return new CommissionResult[size];
        }
    };
    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObj) throws JSONException {
            CommissionResult result = new CommissionResult();
            // Gson runs only if at least one group key is present. Otherwise the empty result is
            // returned, and total_commission then stays null even if the response contains it.
            if(jsonObj.has("yf_commission") || jsonObj.has("wf_commission") || jsonObj.has("wx_commission")){
               Gson gson = new Gson();
               // Gson maps JSON keys onto fields of the same name, including the nested total and
               // list, so a group missing from the response stays null.
               result = gson.fromJson(jsonObj.toString(),CommissionResult.class);
            }
            return result;
        }
    };
}
