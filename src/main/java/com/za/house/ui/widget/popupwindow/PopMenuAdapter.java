/*
 * Binds each project's name into a rounded text cell, drawing the one at the selected position
 * green with white text and every other one grey.
 */
package com.za.house.ui.widget.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.adapter.AbsBaseAdapter;
import com.za.house.model.SaleProjectListBean;

import java.util.List;

public class PopMenuAdapter extends AbsBaseAdapter<SaleProjectListBean> {

    /**
     * Set only in the constructor, so moving the highlight needs a new adapter, which is what
     * PopupDownWindow.show does.
     */
    private int currPos = 0;

    public PopMenuAdapter(Context context, int currPos) {
        super(context, R.layout.item_list_customer_menu);
        this.currPos = currPos;
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, final SaleProjectListBean bean, List<SaleProjectListBean> mDatas) {

        TextView tv = (TextView) holder.getView(R.id.tv_content);
        // Example: with currPos 0 only the first cell is green; a currPos outside the data range
        // leaves every cell grey.
        if (position == currPos) {
            tv.setTextColor(context.getResources().getColor(R.color.color_white));
            tv.setBackgroundResource(R.drawable.shape_item_green_with_corner);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            tv.setBackgroundResource(R.drawable.selector_item_grey_with_corner);
        }

        tv.setText(bean.getName());

    }

}
