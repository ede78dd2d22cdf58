/*
 * An activity that extends BaseActivity and adds no members.
 */
package com.za.house.ui.widget;

import com.za.house.ui.base.BaseActivity;

public class MessageListAT extends BaseActivity {


}
