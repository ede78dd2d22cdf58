/*
 * Declares one call taking three password strings: oldpsw, newpsw and repsw.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ResetPassword {

    void changepwd(Context context, String oldpsw, String newpsw, String repsw);
}
