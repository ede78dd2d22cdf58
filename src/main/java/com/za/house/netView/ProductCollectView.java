/*
 * Reports the changecollect outcome as a data-free success or failure.
 */
package com.za.house.netView;

public interface ProductCollectView {
    void changecollectSucceed();
    void changecollectFaild();
}
