/*
 * Builds a one-button dialog showing a title, HTML-formatted content and a custom button label.
 * Pressing the button calls the registered listener and then closes the dialog. The Builder keeps
 * the three texts and the dialog it created, and create wires the views before filling them.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.house.R;

public class RecommendRuleDialog extends Dialog {
    public RecommendRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        TextView tv_title, tv_content, tv_confirm;
        OnClickPopupListener oncheckPopupListener;
        RecommendRuleDialog dialog;
        private String title;
        private String content;
        private String btn;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * initData reads these three fields, so this is the constructor to use before create.
         */
        public Builder(Context context, String title, String content, String btn) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.btn = btn;
        }

        public RecommendRuleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new RecommendRuleDialog(context, R.style.Theme_AppCompat_Dialog);

            View layout = inflater.inflate(R.layout.popup_recommend_rule, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // Views must be found before initData writes text into them.
            findId(layout);
            initData();

            return dialog;
        }

        private void initData() {
            tv_title.setText(title);
            // The regex matches the literal tag "<br />" and removes it, so for example "a<br />b"
            // renders as "ab"; Html.fromHtml then renders the remaining markup.
            tv_content.setText(Html.fromHtml(content.replaceAll("<br \\/>", "")));
            tv_confirm.setText(btn);
        }

        private void findId(View layout) {
            tv_title = (TextView) layout.findViewById(R.id.tv_title);
            tv_content = (TextView) layout.findViewById(R.id.tv_content);
            tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);

            tv_confirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // setOncheckPopupListener must be called before the user can press the button,
                    // because the listener is invoked unconditionally.
                    oncheckPopupListener.onConfirm();
                    dialog.dismiss();
                    break;
            }
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }

        public interface OnClickPopupListener {
            public void onConfirm();

        }
    }


}
