/*
 * Feedback outcomes carry no data in either direction, only failure or success.
 */
package com.za.house.netView;

public interface FeedbackView {
    // 意见反馈
    void feedbackFaild();
    // 意见反馈成功回调
    void feedbackSucceed();
}
