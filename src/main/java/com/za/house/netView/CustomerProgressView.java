/*
 * Delivers one customer's progress details on success, or signals failure with no data.
 */
package com.za.house.netView;

import com.za.house.model.CustomerDetailsNewBean;

// 客户进展详情
public interface CustomerProgressView {
    void detailsSucceed(CustomerDetailsNewBean bean);
    void detailsFaild();
}
