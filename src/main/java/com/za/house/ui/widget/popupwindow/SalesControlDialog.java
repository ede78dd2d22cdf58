/*
 * Builds an information dialog for one sale room, showing its name as the title and its area,
 * price and orientation as labelled lines. The Builder keeps the room bean and the dialog it
 * created; create looks up the views and then fills them from the bean. The only button closes the
 * dialog.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.SaleRoomListBean;

public class SalesControlDialog extends Dialog {
    public SalesControlDialog(Context context, int themeResId) {
        super(context);
    }

    public static class Builder implements View.OnClickListener {
        TextView price, bld_area, west;
        private Context context;
        TextView tv_title, tv_submit;
        SaleRoomListBean bean;
        SalesControlDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Use this constructor, because initData reads every field shown from the bean.
         */
        public Builder(Context context, SaleRoomListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public SalesControlDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SalesControlDialog(context, R.style.Theme_AppCompat_Dialog);

            View layout = inflater.inflate(R.layout.popup_sales_control, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // findId must come first because initData writes into the views it looks up.
            findId(layout);
            initData();

            return dialog;
        }

        private void initData() {
            tv_title.setText(bean.getRoom());
            // Each line prefixes a label and two spaces to the raw value, e.g. a price of 100
            // shows as "价格：  100".
            bld_area.setText("建筑面积：  " + bean.getBld_area());
            price.setText("价格：  " + bean.getPrice());
            west.setText("朝向：  " + bean.getWest());
        }

        private void findId(View layout) {
            tv_title = (TextView) layout.findViewById(R.id.tv_title);
            bld_area = (TextView) layout.findViewById(R.id.bld_area);
            price = (TextView) layout.findViewById(R.id.price);
            west = (TextView) layout.findViewById(R.id.west);
            tv_submit = (TextView) layout.findViewById(R.id.tv_submit);

            // The submit button is the only view registered here, so onClick needs no id check.
            tv_submit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }


    }


}
