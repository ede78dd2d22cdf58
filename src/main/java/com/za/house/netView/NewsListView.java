/*
 * The first page brings ad items and main items together; later pages bring only main items;
 * failure carries nothing.
 */
package com.za.house.netView;

import com.za.house.model.NewsAdListBean;
import com.za.house.model.NewsMainListBean;

import java.util.List;

// 资讯列表
public interface NewsListView {
    void alistFirstSucceed(List<NewsAdListBean> adList, List<NewsMainListBean> mainList);
    void alistNoFirstSucceed(List<NewsMainListBean> list);
    void alistFaild();
}
