package com.za.house.ui.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a content view in a focusable PopupWindow that closes on a touch outside it. Callers set
 * its size before showing it.
 */
public class PopupWindowUT {
    private PopupWindow popupWindow;

    public PopupWindowUT(Context context, View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
