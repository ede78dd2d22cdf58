/*
 * Carries no data, so an instance signals only through its type.
 */
package com.za.house.app.event;

/**
 * 用户注销
 */
public class SignOutET {


    public SignOutET() {
    }

}
