/*
 * Two independent pairs: product details arrive as a ProductDetailBean, order-fill data as an
 * OrderFillBean, each with a failure.
 */
package com.za.house.netView;

import com.za.house.model.OrderFillBean;
import com.za.house.model.ProductDetailBean;

// 商品详情
public interface ProductDetailView {
    void gooddetailSucceed(ProductDetailBean bean);
    void gooddetailFaild();

    void orderfillSucceed(OrderFillBean bean);
    void orderfillFaild();

}
