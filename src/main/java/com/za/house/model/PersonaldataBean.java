/*
 * Holds a profile as an int uid and six strings (name, intro, real name, identity, account name
 * and bank card), each stored and returned as given by plain accessors.
 */
package com.za.house.model;

/**
 * The user's profile as User/Personaldata sends it.
 */
public class PersonaldataBean {
    /**
     * Starts at 0 until setUid is called.
     */
    private int uid;
    private String name;
    private String intro;
    private String real_name;
    /**
     * identity and the bank fields below are held as plain strings; this class does not mask,
     * check or format them.
     */
    private String identity;
    private String account_name;
    private String bank_card;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }
}
