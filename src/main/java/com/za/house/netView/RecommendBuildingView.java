/*
 * Delivers RecommendBuildingBean items on success, or a failure with no details.
 */
package com.za.house.netView;

import com.za.house.model.RecommendBuildingBean;

import java.util.List;

public interface RecommendBuildingView {
    void buillistSucceed(List<RecommendBuildingBean> list);
    void buillistFaild();
}
