/*
 * Declares one call taking an Integer type plus contact and content strings.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface Feedback {

    void feedback(Context context,Integer type, String contact,String content);
}
