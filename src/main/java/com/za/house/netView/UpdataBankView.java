/*
 * Updating the bank binding reports bare outcomes; viewing it delivers a ChooseBankBean or fails.
 */
package com.za.house.netView;

import com.za.house.model.ChooseBankBean;

public interface UpdataBankView {
    // 更新银行绑定
    void bindbankSucceed();
    void bindbankFaild();
    // 查看银行绑定详情
    void bindbank_getSucceed(ChooseBankBean bean);
    void bindbank_getFaild();
}
