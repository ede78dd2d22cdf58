/*
 * Carries one int value, fixed by the constructor and read through getIs_work.
 */
package com.za.house.app.event;

public class IsworkEvent {
    int is_work;

    public IsworkEvent(int is_work) {
        this.is_work = is_work;
    }

    public int getIs_work() {
        return is_work;
    }

}
