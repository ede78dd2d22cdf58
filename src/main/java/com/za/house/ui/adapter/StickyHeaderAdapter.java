/*
 * Supplies the sticky header for an EasyRecyclerView list, which is a TabLayout inflated from
 * sticky_mall. The wrapped RecyclerArrayAdapter is used only to group item positions under header
 * ids. Tab selection is handled inside the bound header.
 */
package com.za.house.ui.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.za.house.R;
import com.za.house.util.ToastUtil;

public class StickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<StickyHeaderAdapter.HeaderHolder> {

    private LayoutInflater mInflater;
    RecyclerArrayAdapter adapter;

    public StickyHeaderAdapter(Context mContext, RecyclerArrayAdapter adapter) {
        this.mInflater = LayoutInflater.from(mContext);
        this.adapter = adapter;
    }

    @Override
    public long getHeaderId(int position) {
        // Integer division by the item count gives 0 for every position below the count, so with
        // 10 items positions 0 to 9 all share header 0.
        return position / adapter.getCount();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.sticky_mall, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        for (int i = 0; i < 6; i++) {
            // Each tab's tag is its Integer index, and the selection listener compares that tag as
            // text.
            viewholder.tab_layout.addTab(viewholder.tab_layout.newTab().
                    setText("代码中定义的" + i + "号标签").setTag(i));
        }
        viewholder.tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getText().toString();
                // Tag 1 becomes the string "1", so only the second tab shows a toast.
                if (tab.getTag().toString().equals("1")) {
                    ToastUtil.showShort("66666666");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public TabLayout tab_layout;
        public HeaderHolder(View itemView) {
            super(itemView);
            tab_layout = (TabLayout) itemView.findViewById(R.id.tab_layout);
        }
    }

}
