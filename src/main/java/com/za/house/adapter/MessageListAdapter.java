/*
 * Shows message list entries as a title, content and add date, one RecyclerArrayAdapter row per
 * ListBean on the item_message_list layout.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.MessageListBean;

public class MessageListAdapter extends RecyclerArrayAdapter<MessageListBean.ListBean> {
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(parent);
    }

    /**
     * Views are found once through $ when the holder is created. setData then only copies the
     * title, content and add time into them on each bind.
     */
    class MessageListHolder extends BaseViewHolder<MessageListBean.ListBean> {
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_context = (TextView) $(R.id.tv_context);
        TextView tv_date = (TextView) $(R.id.tv_date);
        public MessageListHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_list);
        }

        @Override
        public void setData(MessageListBean.ListBean data) {
            super.setData(data);
            tv_title.setText(data.getTitle());
            tv_context.setText(data.getContent());
            tv_date.setText(data.getAdd_time());
        }
    }
}
