/*
 * Realm model for one stored user entry, with uid as the primary key, so copyToRealmOrUpdate
 * replaces the row that has the same uid. RealmHelper matches phone and logined by substring and
 * sorts history by date, newest first. It sets logined to "0" on logout and finds the current user
 * by "1". loginkey feeds the request header map.
 */
package com.za.house.app.db.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserBean extends RealmObject {

    @PrimaryKey
    private int uid;  //用户id
    private String phone; //电话

    private Integer loginWay;//登陆方式

    private String logined;//是否已经登陆

    private long date; // 时间
    private String loginkey;


    public UserBean() {
    }


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public Integer getLoginWay() {
        return loginWay;
    }


    public void setLoginWay(Integer loginWay) {
        this.loginWay = loginWay;
    }


    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }
}
