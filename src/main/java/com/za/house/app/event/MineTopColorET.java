/*
 * Carries one boxed Boolean state, which may be null, set once.
 */
package com.za.house.app.event;

public class MineTopColorET {

    Boolean state;


    public MineTopColorET(Boolean state) {
        this.state = state;
    }

    public Boolean getState() {
        return state;
    }
}
