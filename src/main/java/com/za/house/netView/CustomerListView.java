package com.za.house.netView;

import com.za.house.model.CustomerListNewBean;
import com.za.house.model.SaleProjectListBean;

import java.util.List;

// 客户进展列表
public interface CustomerListView {
    /**
     * Passes total count, page count, customers and projects in one call.
     */
    void listrialSucceed(Integer total,int totalPage,List<CustomerListNewBean> cusList,List<SaleProjectListBean> roomList);
    void listrialFaild();
}
