/*
 * Builds a sign-in result dialog that shows one text message on a transparent window background.
 * The Builder keeps the message and the dialog it created, and create looks up the text view
 * before filling it.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.house.R;

public class SignInDialog extends Dialog {
    public SignInDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        TextView tv_content;
        String content;
        SignInDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Supplies the message that initData writes; with the one-argument constructor the text is
         * null.
         */
        public Builder(Context context, String content) {
            this.context = context;
            this.content = content;
        }

        public SignInDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SignInDialog(context, R.style.dialog);

            View layout = inflater.inflate(R.layout.pop_sign_success, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The text view must be found before initData sets the message on it.
            findId(layout);
            initData();
            // Clears the window's background so only the inflated layout's own drawing shows
            // rather than the theme's window frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            return dialog;
        }

        private void initData() {
            tv_content.setText(content);
        }

        private void findId(View layout) {
            tv_content = (TextView) layout.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }


}
