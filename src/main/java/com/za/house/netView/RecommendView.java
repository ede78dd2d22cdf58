/*
 * Rule message text arrives as separate title, content and button strings, or a failure.
 */
package com.za.house.netView;

public interface RecommendView {
    void ruleMessageSuccess(String title,String content,String buttonText);
    void ruleMessagefaild();
}
