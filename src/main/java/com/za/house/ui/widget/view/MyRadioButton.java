/*
 * Adds nothing to RadioButton. The three constructors only pass through to it, so it behaves the
 * same whether created in code or from layout XML.
 */
package com.za.house.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton used by the map's nearby-category tabs.
 */
public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
