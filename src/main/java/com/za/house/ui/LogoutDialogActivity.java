/*
 * Only inflates the logout dialog layout in onCreate; it adds no behaviour of its own.
 */
package com.za.house.ui;

import android.os.Bundle;

import com.za.house.R;
import com.za.house.ui.base.BaseActivity;

/**
 * 类描述：退出弹窗
 */
public class LogoutDialogActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logout_dialog);

	}
}
