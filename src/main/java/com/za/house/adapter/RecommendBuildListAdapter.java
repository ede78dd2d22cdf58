/*
 * Binds a list of RecommendBuildingBean rows for an AbsListView: each row shows a Glide-loaded
 * cover, the name, the commission, up to three tag labels, a category line and a checkbox. getView
 * reuses rows through the nested ViewHolder kept as the view tag and rebinds every field, hiding
 * labels left over from the building a reused row showed before. Selection lives in a static map
 * from position to true that every instance shares and that each constructor replaces. The
 * checkbox listener swaps a single stored key for the newly checked one, and getView reads the map
 * back to set each box.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.util.TString;

import java.util.HashMap;
import java.util.List;

public class RecommendBuildListAdapter extends BaseAdapter {

    /**
     * Held as passed in, and getListData returns this same reference; when null, getCount reports
     * 0 and getItem returns null.
     */
    private List<RecommendBuildingBean> data;

    private Context context;
    private LayoutInflater inflater;

    public RecommendBuildListAdapter(Context context, List<RecommendBuildingBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
        // Assigning the static field here drops whatever selection an earlier adapter instance had
        // recorded.
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * Returns the live shared map, not a copy: its keys are the checked positions and every value
     * stored by this class is true.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    private int checked = -1;

    public void setChecked(int checked) {
        this.checked = checked;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids follow positions rather than buildings when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated once and its child views are looked up a single time; reused rows
        // take their holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_recommend_building, null);
            holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.tv_brand02 = (TextView) convertView.findViewById(R.id.tv_brand02);
            holder.tv_brand03 = (TextView) convertView.findViewById(R.id.tv_brand03);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_commission = (TextView) convertView.findViewById(R.id.tv_commission);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_recommend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendBuildingBean bean = data.get(position);
        if (bean != null) {
            Glide.with(context).load(bean.getCover_img()).into(holder.iv_photo);
            holder.tv_title.setText(bean.getName());
            holder.tv_commission.setText(bean.getCommission());
            holder.checkBox.setTag(position);
            List<String> tags_ids = bean.getTags_ids();
            // A recycled row first hides the tags of the building it showed.
            holder.tv_brand.setVisibility(View.GONE);
            holder.tv_brand02.setVisibility(View.GONE);
            holder.tv_brand03.setVisibility(View.GONE);
            // Up to three tags fill the three labels in order, and a null entry leaves its label
            // hidden: ["a", null, "c"] shows only the first and third labels.
            if (tags_ids != null && tags_ids.size() > 0) {
                String brand01 = tags_ids.get(0);
                if (brand01 != null) {
                    holder.tv_brand.setText(brand01);
                    holder.tv_brand.setVisibility(View.VISIBLE);
                }
                if (tags_ids.size() > 1) {
                    String brand02 = tags_ids.get(1);
                    if (brand02 != null) {
                        holder.tv_brand02.setText(brand02);
                        holder.tv_brand02.setVisibility(View.VISIBLE);
                    }
                }
                if (tags_ids.size() > 2) {
                    String brand03 = tags_ids.get(2);
                    if (brand03 != null) {
                        holder.tv_brand03.setText(brand03);
                        holder.tv_brand03.setVisibility(View.VISIBLE);
                    }
                }
            }

            List<String> cat_ids = bean.getCat_ids();
            // Each category is followed by two spaces, the last one too: ["a","b"] gives "a  b  ".
            // No categories leave the text empty.
            holder.tv_type.setText("");
            if (!TString.isEmpty(cat_ids)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < cat_ids.size(); i++) {
                    builder.append(cat_ids.get(i));
                    builder.append("  ");
                }
                holder.tv_type.setText(builder.toString());
            }
        }
        // A tap anywhere on the row flips the checkbox, which runs the change listener set next.
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });

        // The listener is rebuilt on every bind so that it captures this row's current position
        // rather than the position a reused view first showed.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With position 2 stored, checking position 5 clears the map, stores 5 and
                    // redraws; row 2 then finds no key below and is unchecked.
                    if (isSelected.size() == 1) {
                        isSelected.clear();
                        isSelected.put(position, true);
                        //notifyDataSetChanged相当于调用了getView方法，此时会经过一系列的绑定
                        notifyDataSetChanged();
                    } else {
                        isSelected.put(position, true);
                    }
                } else {
                    // Unchecking removes only this row's key, so unchecking the chosen row leaves
                    // the map empty.
                    isSelected.remove(position);
                }
            }
        });
        // Restores the box from the shared map; a position with no key is set unchecked, so a
        // reused row drops the tick of the row it showed before.
        if (isSelected != null && isSelected.containsKey(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    public List<RecommendBuildingBean> getListData() {
        return data;
    }

    /**
     * Static, so one map serves every instance and remains after an adapter is discarded, until
     * the next constructor replaces it.
     */
    private static HashMap<Integer, Boolean> isSelected;

    /**
     * Caches the row's child views so that rebinding a reused row needs no further findViewById
     * calls.
     */
    public static class ViewHolder {
        ImageView iv_photo;
        TextView tv_title;
        TextView tv_brand;
        TextView tv_brand02;
        TextView tv_brand03;
        TextView tv_type;
        TextView tv_commission;
        CheckBox checkBox;
        LinearLayout ll_all;
    }
}
