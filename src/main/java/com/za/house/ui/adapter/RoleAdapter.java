/*
 * Turns a list of Parcelable roles into list rows. Each row is a single TextView built in code,
 * reused whenever the list passes an old row back, and its text is the role's String.valueOf. The
 * adapter keeps the list it was given rather than a copy of it.
 */
package com.za.house.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the role choice popup: one line of text per role.
 */
public class RoleAdapter extends BaseAdapter {
    private Activity context;
    private List<Parcelable> listData;

    public RoleAdapter(Activity context, List<Parcelable> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Parcelable getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView is a row this adapter made earlier, so the cast holds and only the text
        // needs resetting. A new row gets 12dp padding, centred 15sp text and full width.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // String.valueOf shows the text "null" for a null entry instead of throwing. Any other
        // entry shows its toString.
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }
}
