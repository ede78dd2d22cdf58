/*
 * Delivers a total count alongside one list of MyCircleBean items, or a failure.
 */
package com.za.house.netView;

import com.za.house.model.MyCircleBean;

import java.util.List;

public interface MyCircleView {
    void mecircleSucceed(Integer total,List<MyCircleBean> list);
    void mecircleFaild();
}
