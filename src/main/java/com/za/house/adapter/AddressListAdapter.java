/*
 * Binds saved delivery addresses into a RecyclerArrayAdapter list with one AddressListHolder per
 * row. Row actions go to the OnClickDoListener registered through setOnClickDoListener: delete
 * sends the address id, the checkbox sends the bean with 1 or 0, and tapping the row sends the
 * bean as the chosen address. Edit is handled here instead: it opens AddressAddAT with type "2"
 * and posts the bean as a sticky AddressEditET event for that screen. The listener has to be
 * registered before a row is tapped, since the handlers call it directly.
 */
package com.za.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.app.event.AddressEditET;
import com.za.house.model.AddressListBean;
import com.za.house.ui.AddressAddAT;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址列表
 */

public class AddressListAdapter extends RecyclerArrayAdapter<AddressListBean> {
    /**
     * One listener shared by every row; it is read when a click happens, not when the row is
     * bound.
     */
    OnClickDoListener onClickDoListener;

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row gets the same holder and layout.
        return new AddressListHolder(parent);
    }




    /**
     * The $ lookups run once, when the holder is created. setData then refills these views each
     * time the row is bound to a bean.
     */
    class AddressListHolder extends BaseViewHolder<AddressListBean> {
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone=$(R.id.tv_phone);
        TextView tv_address = $(R.id.tv_address);
        CheckBox cb_set_default = $(R.id.cb_set_default);
        LinearLayout ll_edit = $(R.id.ll_edit);
        LinearLayout ll_delete = $(R.id.ll_delete);
        LinearLayout ll_check_address = $(R.id.ll_check_address);

        public AddressListHolder(ViewGroup parent) {
            super(parent, R.layout.item_address_list);

        }

        @Override
        public void setData(final AddressListBean data) {
            super.setData(data);
            tv_name.setText(data.getName());
            tv_address.setText(data.getLast_addres());
            tv_phone.setText(data.getMobile());
            // Detaching the listener first keeps the setChecked below from firing onSetDefault
            // while a recycled row is being rebound.
            cb_set_default.setOnCheckedChangeListener(null);
            // Only is_default 1 shows as checked; any other value shows unchecked.
            if (data.getIs_default() == 1) {
                cb_set_default.setChecked(true);
            } else {
                cb_set_default.setChecked(false);
            }
            // A user toggle reports 1 when checked and 0 when unchecked. The box is not reset
            // here, so any rollback after a failed request is up to the listener.
            cb_set_default.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        onClickDoListener.onSetDefault(data, 1);
                    } else {
                        onClickDoListener.onSetDefault(data, 0);
                    }
                }
            });


            ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen is started first and the event posted right after. Because the
                    // event is sticky, EventBus keeps it and still delivers it to a subscriber
                    // that registers later.
                    getContext().startActivity(new Intent(getContext(),AddressAddAT.class).putExtra("type","2"));
                    EventBus.getDefault().postSticky(new AddressEditET(data));
                }
            });

            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this address bean's getId.
                    onClickDoListener.onDelete(data.getId());
                }
            });
            // Tapping the address area reports this bean as the chosen address.
            ll_check_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDoListener.onChecked(data);
                }
            });
        }
    }

    public void setOnClickDoListener(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    /**
     * Actions a row reports to the screen that owns the list.
     */
    public interface OnClickDoListener {
        void onDelete(int address_id);

        /**
         * is_default is 1 when the box was checked and 0 when it was unchecked.
         */
        void onSetDefault(AddressListBean data, int is_default);

        void onChecked(AddressListBean data);
    }
}
