/*
 * Plain data holder for a friend invitation: a name, a numeric invite code, a role name, a head
 * logo and a QR code string, each read and written only through its own getter and setter.
 */
package com.za.house.model;

public class InviteFriendBean {

    private String name;
    /**
     * Stored as an int, so an unset code reads as 0 rather than null.
     */
    private int invite_code;
    private String role_name;
    private String head_logo;
    private String qrcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(int invite_code) {
        this.invite_code = invite_code;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getHead_logo() {
        return head_logo;
    }

    public void setHead_logo(String head_logo) {
        this.head_logo = head_logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
