/*
 * Callbacks for loading the address list, deleting an address and setting a default, each split
 * into a success and a failure method.
 */
package com.za.house.netView;

import com.za.house.model.AddressListBean;

import java.util.List;

public interface AddressListView {
    // 获取我的地址失败回调
    void my_addressFaild();
    // 获取我的地址成功回调
    void my_addressSucceed(List<AddressListBean> list);
    // del
    void delAddressFaild();

    void delAddressSucceed();

    //设置默认
    void ediAddressFaild();

    void ediAddressSucceed();
}
