/*
 * Two MallBean deliveries, plain and refresh, let implementers tell them apart; one failure.
 */
package com.za.house.netView;

import com.za.house.model.MallBean;

// 商城首页
public interface GoodsindexView {
    void GoodsindexSucceed(MallBean bean);
    void GoodsindexRefresh(MallBean bean);
    void GoodsindexFaild();
}
