/*
 * Groups the buildings of one sales period under that period's id and name. BuildingListBean holds
 * the id and name of each building in the nested list, and neither class has logic.
 */
package com.za.house.model;

import java.util.List;

/**
 * A sales period of a project with its buildings.
 */
public class SalePeriodListBean {
    private int id;
    private String name;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<BuildingListBean> buildingList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BuildingListBean> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingListBean> buildingList) {
        this.buildingList = buildingList;
    }

    public static class BuildingListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
