/*
 * Declares a Context-only call and one that also takes an imageFile String.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface UserInfo {


    void logout(Context context);
    void uploadimg(Context context, String imageFile);


}
