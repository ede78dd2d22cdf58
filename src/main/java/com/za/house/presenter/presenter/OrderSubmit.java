package com.za.house.presenter.presenter;

import android.content.Context;

import java.math.BigInteger;

public interface OrderSubmit {

    /**
     * Short overload; the longer one also carries name, mobile and address.
     */
    void orderset(Context context, int goods_id, int num, String message);
    void orderset(Context context, String name, BigInteger mobile, int goods_id, String address, int num, String message);

}
