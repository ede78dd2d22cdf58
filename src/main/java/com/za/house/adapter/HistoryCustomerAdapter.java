/*
 * Backs a ListView of earlier customers, showing a name and mobile number per row, with one row
 * marked by its index. Callers hand over the list with setData and the marked position with
 * setChecked. Neither call refreshes the list, so the caller has to notify the adapter afterwards.
 * getView reuses row views through a ViewHolder stored in each view's tag.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.HistoryCustomerBean;

import java.util.List;

public class HistoryCustomerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HistoryCustomerBean> data;
	private Context context;
	/**
	 * Position of the marked row. The initial -1 matches no position, so no row starts marked.
	 */
	private int checked = -1;

	public HistoryCustomerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<HistoryCustomerBean> data) {
		this.data = data;
	}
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
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view = convertView;
		// A new row inflates the layout and caches its views in the tag, while a recycled row
		// reads them back, so findViewById runs once per row view.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.item_history_user, null);
			viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.tvPhone = (TextView) view.findViewById(R.id.tv_phone);
			viewHolder.ivCheck = (ImageView) view.findViewById(R.id.iv_checked);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		HistoryCustomerBean result = data.get(position);
		if(result != null){
			viewHolder.tvName.setText(result.getName());
			viewHolder.tvPhone.setText("(" + result.getMobile() + ")");
		}
		// Both branches set the icon because a recycled row would otherwise keep its old one. With
		// checked set to 2, only row 2 gets the filled point.
		if(checked == position){
			viewHolder.ivCheck.setImageResource(R.drawable.customer_details_progresspoint);
		}else{
			viewHolder.ivCheck.setImageResource(R.drawable.customer_details_progresspoint2);
		}

		return view;
	}
	class ViewHolder {
		public TextView tvName;
		public TextView tvPhone;
		public ImageView ivCheck;
	}
}
