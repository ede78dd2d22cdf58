/*
 * Carries one SaleProjectListBean, given to the constructor and handed back unchanged by getBean.
 */
package com.za.house.app.event;

import com.za.house.model.SaleProjectListBean;

public class CheckedProjectSaleET {

    SaleProjectListBean bean;

    public CheckedProjectSaleET(SaleProjectListBean bean) {
        this.bean = bean;
    }

    public SaleProjectListBean getBean() {
        return bean;
    }
}
