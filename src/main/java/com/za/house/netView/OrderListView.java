/*
 * Delivers all orders as OrderListBean items, or a failure without details.
 */
package com.za.house.netView;

import com.za.house.model.OrderListBean;

import java.util.List;

public interface OrderListView {
    // 全部订单
    void my_orderSucceed(List<OrderListBean> list);
    void my_orderFaild();

}
