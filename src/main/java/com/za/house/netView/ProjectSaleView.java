/*
 * Projects on sale arrive as SaleProjectListBean items, or a failure without details.
 */
package com.za.house.netView;

import com.za.house.model.SaleProjectListBean;

import java.util.List;

// 在售楼盘结构列表
public interface ProjectSaleView {
    void projectsaleSucceed(List<SaleProjectListBean> list);
    void projectsaleFaild();
}
