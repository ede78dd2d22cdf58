/*
 * Displays the static commission-rule layout and does nothing more.
 */
package com.za.house.view;

import android.os.Bundle;

import com.za.house.R;
import com.za.house.ui.base.BaseActivity;

public class CommisionRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision_rule);
    }
}
