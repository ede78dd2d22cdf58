/*
 * Success and failure callbacks for adding an address and for editing one.
 */
package com.za.house.netView;

public interface AddressAddView {
    // 添加地址失败回调
    void add_addressFaild();
    // 添加、编辑地址成功回调
    void add_addressSucceed();

    void ediAddressFaild();

    void ediAddressSucceed();

}
