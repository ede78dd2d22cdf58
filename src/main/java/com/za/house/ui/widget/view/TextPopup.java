/*
 * Shows a text dialog built from the popup_text layout, with a title, a message and left and right
 * actions. onCreatePopupView inflates the layout and keeps it in popupView, and bindEvent, called
 * from each constructor, reads the child views from it and makes this object their click handler.
 * Button taps go to the registered OnClickPopupListener before the popup closes.
 */
package com.za.house.ui.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.za.house.R;

import razerdp.basepopup.BasePopupWindow;

public class TextPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvTitle;
    TextView tvContent;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout click_to_dismiss;
    private View popupView;
    OnClickPopupListener oncheckPopupListener;


    public TextPopup(Activity context) {
        super(context);
        bindEvent();
    }

    /**
     * An empty argument keeps the layout's own text, and a null argument throws
     * NullPointerException because equals is called on it.
     */
    public TextPopup (Activity context, String title, String content, String left, String right){
        super(context);
        bindEvent();
        if (!title.equals("")){
            tvTitle.setText(title);
        }
        if (!content.equals("")){
            tvContent.setText(content);
        }
        if (!left.equals("")){
            tvLeft.setText(left);
        }
        if (!right.equals("")){
            tvRight.setText(right);
        }
    }

    @Override
    public View onCreatePopupView() {
        // The view is kept so bindEvent can look up its children.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_text, null);
        return popupView;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * Does nothing while popupView is null, leaving the view fields and click handlers unset.
     */
    private void bindEvent() {
        if (popupView != null) {
            tvTitle = popupView.findViewById(R.id.tv_title);
            tvContent = popupView.findViewById(R.id.tv_content);
            tvLeft = popupView.findViewById(R.id.tv_left);
            tvRight = popupView.findViewById(R.id.tv_right);
            click_to_dismiss = popupView.findViewById(R.id.click_to_dismiss);
            click_to_dismiss.setOnClickListener(this);
            tvLeft.setOnClickListener(this);
            tvRight.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons call the listener before dismissing, so it must be set first or the tap
        // throws NullPointerException, while click_to_dismiss only closes the popup.
        switch (v.getId()) {
            case R.id.click_to_dismiss:
                dismiss();
                break;
            case R.id.tv_left:
                oncheckPopupListener.left();
                dismiss();
                break;
            case R.id.tv_right:
                oncheckPopupListener.right();
                dismiss();
                break;
        }
    }


    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

    public interface OnClickPopupListener {
        void left();

        void right();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

}
