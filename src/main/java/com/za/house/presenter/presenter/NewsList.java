/*
 * Declares one paged call taking boxed Integer page and limit values.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface NewsList {

    void alist(Context context, Integer page, Integer limit);
}
