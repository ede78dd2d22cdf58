/*
 * Groups coupons into two CouponListBean halves, get_list and nget_list. Each half splits its
 * coupons into owner and no_owner lists of CouponBean. The bean only stores and returns these
 * references.
 */
package com.za.house.model;

import java.util.List;

/**
 * Coupons that were got and coupons still to get, each split by owner.
 */
public class MyCouponBean {
    /**
     * Both halves start null.
     */
    private CouponListBean get_list;
    private CouponListBean nget_list;

    public CouponListBean getGet_list() {
        return get_list;
    }

    public void setGet_list(CouponListBean get_list) {
        this.get_list = get_list;
    }

    public CouponListBean getNget_list() {
        return nget_list;
    }

    public void setNget_list(CouponListBean nget_list) {
        this.nget_list = nget_list;
    }

    /**
     * Both halves use this same shape, so code that reads get_list and nget_list can share one
     * routine; either list may be null until set.
     */
    public static class CouponListBean {
        private List<CouponBean> owner;
        private List<CouponBean> no_owner;

        public List<CouponBean> getOwner() {
            return owner;
        }

        public void setOwner(List<CouponBean> owner) {
            this.owner = owner;
        }

        public List<CouponBean> getNo_owner() {
            return no_owner;
        }

        public void setNo_owner(List<CouponBean> no_owner) {
            this.no_owner = no_owner;
        }
    }
}
