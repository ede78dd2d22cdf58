package com.za.house.netView;

import com.za.house.model.CustomerListNewBean;
import com.za.house.model.SaleProjectListBean;

import java.util.List;

// 客户进展列表
public interface CustomerListView {
    /**
     * Passes total count, the requested page, customers and projects in one call.
     */
    void listrialSucceed(Integer total,int page,List<CustomerListNewBean> cusList,List<SaleProjectListBean> projectList);
    void listrialFaild();
}
