/*
 * Holds no data; an instance means something only through its type.
 */
package com.za.house.app.event;

public class LuckDrawRefreshET {
    public LuckDrawRefreshET() {
    }
}
