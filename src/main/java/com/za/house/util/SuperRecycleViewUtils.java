package com.za.house.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

public class SuperRecycleViewUtils {

	/**
	 * Sets a vertical list with the wrapped adapter, then load-more. A dividerHeight (px) above 0
	 * draws dividers of the color resource, inset by dividerPadding (px) at both ends.
	 */
	public static void init(Context context, LuRecyclerView recyclerView, RecyclerView.Adapter adapter, LuRecyclerViewAdapter luAdapter,
							int dividerHeight, int dividerColor, int dividerPadding, boolean loadMoreEnabled) {
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		if (dividerHeight > 0) {
			GradientDrawable line = new GradientDrawable();
			line.setColor(context.getResources().getColor(dividerColor));
			line.setSize(0, dividerHeight);
			DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
			divider.setDrawable(new InsetDrawable(line, dividerPadding, 0, dividerPadding, 0));
			recyclerView.addItemDecoration(divider);
		}
		recyclerView.setAdapter(luAdapter);
		recyclerView.setLoadMoreEnabled(loadMoreEnabled);
	}
}
