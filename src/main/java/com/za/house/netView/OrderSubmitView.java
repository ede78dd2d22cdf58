/*
 * The order submission result arrives as an OrderSubmitBean, or a failure.
 */
package com.za.house.netView;

import com.za.house.model.OrderSubmitBean;

public interface OrderSubmitView {
    void ordersetSucceed(OrderSubmitBean bean);
    void ordersetFaild();
}
