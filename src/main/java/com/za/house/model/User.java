/*
 * Models an account and gives two ways to build it from a reply's JSON data through
 * JSONResultBuilder. BUILDER fills the login fields, and BUILDER_INFO fills the profile page's
 * name, role, counts, head logo and flags. Each builder creates a new User and reads only its own
 * keys, so fields covered only by the other builder stay at null or 0. Verify code, password and
 * invite code are filled only through their setters.
 */
package com.za.house.model;

import com.za.house.network.json.JSONResultBuilder;
import com.za.house.network.json.JSONResultVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account: the registration form, the logged-in user (stored as JSON) and the Mine page's data.
 */
public class User implements JSONResultVo {
    /**
     * Filled by BUILDER from the loginkey key; BUILDER_INFO leaves it null.
     */
    private String loginKey;
    private String mobile;
    private int uid;
    private String name;
    private int sex;
    /**
     * Neither builder reads verifyCode, password or inviteCode from JSON; only callers' setters
     * fill them.
     */
    private int verifyCode;
    private String password;
    private int roleId;
    private int inviteCode;
    private String roleName;
    private String headLogo;
    private int collect;
    private int integrals;
    private int coupon;
    /**
     * is_invite and is_msg are int flags read by BUILDER_INFO; their meaning comes from the reply.
     */
    private int is_invite;
    private int is_msg;
    private int ship;
    private int receipt;

    public User() {
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIntegrals() {
        return integrals;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public int getShip() {
        return ship;
    }

    public void setShip(int ship) {
        this.ship = ship;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    /**
     * Builds the logged-in user from the data of a login or register reply.
     */
    public static final JSONResultBuilder BUILDER = new JSONResultBuilder() {
        // optString returns an empty string and optInt returns 0 for a missing key. So a reply
        // without role_id, for example, yields roleId 0 rather than an exception.
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {
            User user = new User();
            // Keys are snake case or run together, as in loginkey, while fields are camel case.
            // Each key string must match the reply exactly, or the field silently gets its
            // default.
            user.setLoginKey(jsonObject.optString("loginkey"));
            user.setMobile(jsonObject.optString("mobile"));
            user.setUid(jsonObject.optInt("uid"));
            user.setName(jsonObject.optString("name"));
            user.setSex(jsonObject.optInt("sex"));
            user.setRoleId(jsonObject.optInt("role_id"));
            user.setRoleName(jsonObject.optString("role_name"));
            user.setHeadLogo(jsonObject.optString("head_logo"));
            return user;
        }
    };

    /**
     * Builds the Mine page's user data: name, role, counts, head logo and badges.
     */
    public static final JSONResultBuilder BUILDER_INFO = new JSONResultBuilder() {
        // Missing keys give empty strings or 0 here as well. loginKey, mobile and uid stay unset,
        // so this object carries no login identity.
        @Override
        public JSONResultVo createJSONResult(JSONObject jsonObject) throws JSONException {
            User user = new User();
            user.setName(jsonObject.optString("name"));
            user.setRoleName(jsonObject.optString("role_name"));
            // collect, integrals and coupon are counts read as ints; ship and receipt are read the
            // same way.
            user.setCollect(jsonObject.optInt("collect"));
            user.setIntegrals(jsonObject.optInt("integrals"));
            user.setCoupon(jsonObject.optInt("coupon"));
            user.setHeadLogo(jsonObject.optString("head_logo"));
            user.setIs_invite(jsonObject.optInt("is_invite"));
            user.setIs_msg(jsonObject.optInt("is_msg"));
            user.setShip(jsonObject.optInt("ship"));
            user.setReceipt(jsonObject.optInt("receipt"));
            return user;
        }
    };
}
