package com.za.house.model;

/**
 * Counts of new circle invites and messages from User/index.
 */
public class MineBean {
    private int is_invite;
    private int is_msg;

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
}
