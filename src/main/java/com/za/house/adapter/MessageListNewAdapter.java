/*
 * Shows each new-style message as a card with a time, a title, an optional type and date, and a
 * nested list of key/value lines. Each bind sets the text fields and hides the type or date row
 * when it is empty. It then gives the AddHeightListView a fresh CommonAdapter over the message's
 * middle entries, each shown on the item_message_content layout.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.MessageListNewBean;
import com.za.house.ui.widget.view.AddHeightListView;

public class MessageListNewAdapter extends RecyclerArrayAdapter<MessageListNewBean> {
    public MessageListNewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(parent);
    }

    class MessageListHolder extends BaseViewHolder<MessageListNewBean> {
        TextView tv_time = (TextView) $(R.id.tv_time);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_type = (TextView) $(R.id.tv_type);
        TextView tv_date = (TextView) $(R.id.tv_date);
        AddHeightListView alv = (AddHeightListView) $(R.id.alv);
        public MessageListHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_msg_new);
        }

        @Override
        public void setData(MessageListNewBean data) {
            super.setData(data);
            tv_time.setText(data.getTime());
            tv_title.setText(data.getTitle());
            tv_type.setText(data.getFirst());
            tv_date.setText(data.getDate());
            // The date and type rows are hidden when their text is null or empty, and shown
            // otherwise.
            tv_date.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            if (data.getDate() == null || data.getDate().equals("")) {
                tv_date.setVisibility(View.GONE);
            }
            if (data.getFirst() == null || data.getFirst().equals("")) {
                tv_type.setVisibility(View.GONE);
            }
            // A new adapter is built on every bind, so a recycled card never shows the previous
            // message's key/value lines.
            alv.setAdapter(new CommonAdapter<MessageListNewBean.MiddleBean>(getContext(), data.getMiddle(), R.layout.item_message_content) {
                @Override
                public void convert(ViewHolder holder, final MessageListNewBean.MiddleBean msgBean, int position) {
                    holder.setText(R.id.tv_content, msgBean.getValue());
                    // An empty key leaves the label blank and shows only the value. A key Area
                    // with value 90 shows Area： beside 90. The key is read with equals, so it must
                    // not be null.
                    if (!msgBean.getKey().equals("")) {
                        holder.setText(R.id.tv_title, msgBean.getKey() + "：");
                    } else {
                        holder.setText(R.id.tv_title, "");
                    }
                }
            });

        }
    }

}
