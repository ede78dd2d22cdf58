/*
 * Holds one address entry as plain fields, each with a getter and setter and no checks. Strings
 * stay null and ints stay 0 until they are set.
 */
package com.za.house.model;

/**
 * A shipping address.
 */
public class AddressListBean {
    private int id;
    private String name;
    private String mobile;
    /**
     * Province, city, districtn and address are separate Strings; joining them for display is left
     * to callers, and any of them may be null.
     */
    private String province;
    private String city;
    private String districtn;
    private String address;
    private String last_addres;
    /**
     * is_default is an int, not a boolean, so callers decide which values count as the default;
     * nothing here maps or limits it, and an unset entry reads 0.
     */
    private int is_default;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictn() {
        return districtn;
    }

    public void setDistrictn(String districtn) {
        this.districtn = districtn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLast_addres() {
        return last_addres;
    }

    public void setLast_addres(String last_addres) {
        this.last_addres = last_addres;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
