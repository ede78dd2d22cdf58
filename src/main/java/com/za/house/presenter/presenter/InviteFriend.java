/*
 * Declares a single call that takes nothing but a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface InviteFriend {

    void invitefriend (Context context);
}
