/*
 * Holds one customer's details together with that customer's review records, built from a JSON
 * object and passed between Android components as a Parcelable. BUILDER fills the scalar fields
 * with Gson by matching key names, then parses the list array on its own into CustomerCheckBean
 * objects. The Parcel form writes the scalar fields in a fixed order and ends with the typed
 * record list.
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

/**
 *客户详情
 */
public class CustomerDetailsBean implements Parcelable,JSONResultVo {
    private int pid;
    private String add_time;
    private int status;
    private String name;
    private String mobile;
    private String pname;
    private String status_name;
    private String commission;//佣金
    private String tel;
    private String change_content1;
    private String change_content2;
    /**
     * The JSON key for these records is list, not this field's name, so BUILDER sets the field by
     * hand after the Gson pass.
     */
    private List<CustomerCheckBean> checkBeanList;

    public CustomerDetailsBean() {
    }

    public String getChange_content1() {
        return change_content1;
    }

    public void setChange_content1(String change_content1) {
        this.change_content1 = change_content1;
    }

    public String getChange_content2() {
        return change_content2;
    }

    public void setChange_content2(String change_content2) {
        this.change_content2 = change_content2;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<CustomerCheckBean> getCheckBeanList() {
        return checkBeanList;
    }

    public void setCheckBeanList(List<CustomerCheckBean> checkBeanList) {
        this.checkBeanList = checkBeanList;
    }

    /**
     * The read order must mirror writeToParcel exactly: pid, add_time, status, then the string
     * fields, then the record list. The two ints sit first and third, so moving either one shifts
     * every later string.
     */
    protected CustomerDetailsBean(Parcel in) {
        pid = in.readInt();
        add_time = in.readString();
        status = in.readInt();
        name = in.readString();
        mobile = in.readString();
        pname = in.readString();
        status_name = in.readString();
        commission = in.readString();
        tel = in.readString();
        change_content1 = in.readString();
        change_content2 = in.readString();
        checkBeanList = in.createTypedArrayList(CustomerCheckBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeString(add_time);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(pname);
        dest.writeString(status_name);
        dest.writeString(commission);
        dest.writeString(tel);
        dest.writeString(change_content1);
        dest.writeString(change_content2);
        // writeTypedList writes each record through CustomerCheckBean's writeToParcel. It stays
        // last to match createTypedArrayList at the end of the Parcel constructor.
        dest.writeTypedList(checkBeanList);
    }

    public static final Creator<CustomerDetailsBean> CREATOR = new Creator<CustomerDetailsBean>() {
        @Override
        public CustomerDetailsBean createFromParcel(Parcel in) {
            return new CustomerDetailsBean(in);
        }

        @Override
        public CustomerDetailsBean[] newArray(int size) {
            return new CustomerDetailsBean[size];
        }
    };

    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObj) throws JSONException {
            CustomerDetailsBean bean = new CustomerDetailsBean();
            Gson gson = new Gson();
            // Gson replaces the instance created above with one built from the whole object. Keys
            // with no matching field are ignored, and fields with no matching key keep their
            // defaults.
            bean = gson.fromJson(jsonObj.toString(),CustomerDetailsBean.class);
            // getJSONArray throws JSONException if list is missing or is not an array, so a
            // response without review records fails the whole parse instead of giving an empty
            // list.
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            // The TypeToken keeps the element type CustomerCheckBean, so Gson does not produce
            // plain maps.
            TypeToken<List<CustomerCheckBean>> typeToken = new TypeToken<List<CustomerCheckBean>>() {
            };
            List<CustomerCheckBean> list = gson.fromJson(jsonArray.toString(),typeToken.getType());
            // This overwrites whatever Gson put in checkBeanList. An empty list array gives an
            // empty list, not null.
            bean.setCheckBeanList(list);
            return bean;
        }
    };
}
