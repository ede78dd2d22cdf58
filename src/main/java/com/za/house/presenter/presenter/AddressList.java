/*
 * Declares edit, list and delete calls; edit matches AddressAdd's edit signature, and delete takes
 * only an int id.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

import java.math.BigInteger;

public interface AddressList {

    void ediAddress(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default,int id);
    void my_address(Context context);
    void delAddress(Context context, int id);

}
