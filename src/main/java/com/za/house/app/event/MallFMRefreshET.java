/*
 * Empty class with no fields; only its type distinguishes an instance.
 */
package com.za.house.app.event;

public class MallFMRefreshET {
    public MallFMRefreshET() {
    }
}
