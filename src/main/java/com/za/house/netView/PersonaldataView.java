/*
 * Personal info arrives as a PersonaldataBean on success, or a bare failure.
 */
package com.za.house.netView;

import com.za.house.model.PersonaldataBean;

//个人信息
public interface PersonaldataView {
    void personaldataSucceed(PersonaldataBean data);
    void personaldataFaild();
}
