/*
 * Carries one boxed Boolean flag, so the value may be null.
 */
package com.za.house.app.event;

/**
 * 有未读消息，更改
 */
public class MineMsgET {

    Boolean has;


    public MineMsgET(Boolean has) {
        this.has = has;
    }

    public Boolean getHas() {
        return has;
    }
}
