/*
 * Carries one Integer id, which may be null, set by the constructor.
 */
package com.za.house.app.event;

public class GetCouponET {

    Integer id;

    public GetCouponET(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
