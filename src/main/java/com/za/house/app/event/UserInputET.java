/*
 * Carries one PersonaldataBean, set by the constructor and read back through getUser.
 */
package com.za.house.app.event;

import com.za.house.model.PersonaldataBean;

public class UserInputET {

    PersonaldataBean user;

    public UserInputET(PersonaldataBean user) {
        this.user = user;
    }

    public PersonaldataBean getUser() {
        return user;
    }
}
