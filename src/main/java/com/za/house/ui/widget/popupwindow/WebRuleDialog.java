/*
 * Builder.create assembles the whole dialog in code and returns it unshown. It stacks a WebView
 * three fifths of the screen tall above a confirm text on a white vertical layout, then starts
 * loading the url. The builder keeps the dialog so that its own onClick, attached to the confirm
 * text, can dismiss it. Any dismissal runs the dismiss listener, which calls onActivityRefresh
 * when a listener has been set. Calling create again builds a new dialog and replaces the
 * builder's references.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog that shows a rule page from a url, with a button that closes it. Closing it tells the
 * listener, if one is set, that the screen behind should reload.
 */
public class WebRuleDialog extends Dialog {
    public WebRuleDialog(Context context) {
        super(context);
    }

    /**
     * The builder itself is the click listener for the confirm text.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        private String url;
        WebView webView;
        TextView tv_confirm;
        OnClickPopupListener oncheckPopupListener;
        WebRuleDialog dialog;

        public Builder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public WebRuleDialog create() {
            dialog = new WebRuleDialog(context);
            // Must come before setContentView, because Android accepts window features only before
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Converts 12 density-independent pixels to pixels, for example 36 at density 3.0.
            int pad = dp(12);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);

            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside the dialog rather than in a browser.
            webView.setWebViewClient(new WebViewClient());
            // The multiplication happens before the integer division. A 1920-pixel-high screen
            // gives 1920 * 3 / 5 = 1152 pixels.
            int height = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
            layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            tv_confirm = new TextView(context);
            tv_confirm.setText("我知道了");
            tv_confirm.setGravity(Gravity.CENTER);
            tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_confirm.setPadding(pad, pad, pad, pad);
            // Tapping the confirm text runs this builder's onClick, which dismisses the dialog.
            tv_confirm.setOnClickListener(this);
            layout.addView(tv_confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(layout);
            // Read at dismiss time, so a listener set after show() is still told.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (oncheckPopupListener != null) oncheckPopupListener.onActivityRefresh();
                }
            });
            // Loading starts in create, before the caller shows the dialog.
            webView.loadUrl(url);
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        @Override
        public void onClick(View v) {
            // dialog is set by create, so this click handler only works after create has run.
            // Dismissing it also triggers the refresh listener.
            dialog.dismiss();
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }

        public interface OnClickPopupListener {
            void onActivityRefresh();
        }
    }
}
