/*
 * Declares two calls: one takes a phone with an int type, the other phone, yanzhengma and newpsw
 * strings.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ForgetPwd {

    void verifycode(Context context, String phone, int type);
    void resetting(Context context, String phone, String yanzhengma, String newpsw);

}
