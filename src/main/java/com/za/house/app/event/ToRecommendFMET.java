/*
 * Without any fields, an instance conveys meaning only by its type.
 */
package com.za.house.app.event;

public class ToRecommendFMET {
    //跳转到推荐
    public ToRecommendFMET() {
    }
}
