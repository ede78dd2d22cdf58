/*
 * Has no fields, so only the type of an instance carries meaning.
 */
package com.za.house.app.event;

public class LoginET {

    public LoginET() {
    }

}
