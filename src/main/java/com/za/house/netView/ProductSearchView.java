/*
 * Search results arrive as ProductSearchBean items, or a failure with no details.
 */
package com.za.house.netView;

import com.za.house.model.ProductSearchBean;

import java.util.List;

public interface ProductSearchView {
    // 搜索商品
    void goodsearchSucceed(List<ProductSearchBean> list);
    void goodsearchFaild();

}
