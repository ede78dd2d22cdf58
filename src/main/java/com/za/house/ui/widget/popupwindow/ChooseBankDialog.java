/*
 * Builds a dialog listing bank names with a checkbox each, where exactly the rows whose name
 * equals the current choice appear checked. Tapping a row moves the choice and redraws the list.
 * Confirm hands the chosen name to the registered listener and closes the dialog, while cancel
 * only closes it. The Builder holds all state: the bank list, the chosen name, the adapter and the
 * dialog it created.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.model.ChooseBankBean;

import java.util.List;

public class ChooseBankDialog extends Dialog {
    public ChooseBankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener, AdapterView.OnItemClickListener {
        private Context context;
        TextView tv_title;
        ListView list;
        TextView tv_cancel, tv_confirm;
        List<ChooseBankBean.BankListBean> lists;
        OnClickPopupListener oncheckPopupListener;
        ChooseBankDialog dialog;
        /**
         * The chosen bank's name; rows are matched to it by name equality, so two banks sharing a
         * name would both show checked.
         */
        String checkedBank;
        CommonAdapter adapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, List<ChooseBankBean.BankListBean> lists, String checkedBank) {
            this.context = context;
            this.lists = lists;
            this.checkedBank = checkedBank;
        }

        /**
         * Use the three-argument constructor before calling this, since initData hands the list to
         * the adapter; with the one-argument one it stays null.
         */
        public ChooseBankDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ChooseBankDialog(context, R.style.Theme_AppCompat_Dialog);

            View layout = inflater.inflate(R.layout.popup_choose_bank, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // findId must run first because initData sets the adapter on the ListView that findId
            // looks up.
            findId(layout);
            initData();

            return dialog;
        }

        private void initData() {
            adapter = new CommonAdapter<ChooseBankBean.BankListBean>(context, lists, R.layout.item_choose_bank) {
                @Override
                public void convert(ViewHolder holder, ChooseBankBean.BankListBean bean, int pos) {
                    CheckBox cb = (CheckBox) holder.getView(R.id.cb);
                    if (bean.getName().equals(checkedBank)) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                    holder.setText(R.id.tv_name, bean.getName());
                }
            };
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);
        }

        private void findId(View layout) {
            tv_title = (TextView) layout.findViewById(R.id.tv_title);
            list = (ListView) layout.findViewById(R.id.list);
            tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);

            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    // Sends the constructor's value if no row was tapped; setOncheckPopupListener
                    // must have been called before the user can press confirm.
                    oncheckPopupListener.onConfirm(checkedBank);
                    dialog.dismiss();
                    break;
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with banks A and B, tapping position 1 sets the choice to B, and the
            // refresh then unchecks A and checks B.
            checkedBank = lists.get(position).getName();
            adapter.notifyDataSetChanged();
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }

        public interface OnClickPopupListener {
            public void onConfirm(String checked);

        }
    }


}
