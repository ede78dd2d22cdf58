/*
 * Declares one paged query with two type/value Integer pairs and search text.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface CustomerList {

    void listrial(Context context, Integer page, Integer limit, Integer typea, Integer vala, Integer typeb, Integer valb, String seach);

}
