/*
 * Carries a list of RecommendBuildingBean. getList returns the same list object that was given to
 * the constructor, not a copy.
 */
package com.za.house.app.event;

import com.za.house.model.RecommendBuildingBean;

import java.util.List;

public class RecommendBuildingET {

    List<RecommendBuildingBean> list;


    public RecommendBuildingET(List<RecommendBuildingBean> list) {
        this.list = list;
    }

    public List<RecommendBuildingBean> getList() {
        return list;
    }
}
