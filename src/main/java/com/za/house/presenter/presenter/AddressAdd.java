/*
 * Declares add and edit calls on the same address fields; the edit call takes an extra int id
 * after is_default.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

import java.math.BigInteger;

public interface AddressAdd {

    void add_address(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default);
    void ediAddress(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default,int id);

}
