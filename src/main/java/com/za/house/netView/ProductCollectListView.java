/*
 * Collected products arrive as ProductCollectListBean items, or a failure with no details.
 */
package com.za.house.netView;

import com.za.house.model.ProductCollectListBean;

import java.util.List;

// 商品已收藏列表
public interface ProductCollectListView {
    void collectgoodsSucceed(List<ProductCollectListBean> list);
    void collectgoodsFaild();
}
