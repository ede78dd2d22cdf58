/*
 * Index data arrives as a raw String rather than a parsed bean, or a failure.
 */
package com.za.house.netView;

public interface MyMessageView {

    void indexSucceed(String data);
    void indexFaild();
}
