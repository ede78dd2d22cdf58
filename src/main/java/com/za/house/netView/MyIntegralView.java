/*
 * Delivers a MyIntegralBean on success, or a failure with no data.
 */
package com.za.house.netView;

import com.za.house.model.MyIntegralBean;

public interface MyIntegralView {
    void myintegralsSucceed(MyIntegralBean bean);
    void myintegralsFaild();

}
