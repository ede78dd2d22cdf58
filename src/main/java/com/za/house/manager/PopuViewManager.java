/*
 * Shows a full-screen popup that lists role entries from the Parcelable list given to the
 * constructor. The adapter is built once and reused by every showView call. Each call inflates a
 * fresh layout, binds the list to it and centres the window over the activity. destroy dismisses
 * whichever window is currently held.
 */
package com.za.house.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.za.house.R;
import com.za.house.ui.adapter.RoleAdapter;

import java.util.List;

/**
 * Describe: 角色选择的popu
 */

public class PopuViewManager implements OnItemClickListener {
    private Activity context;
    private PopupWindow ppw;
    private RoleAdapter roleAdapter;
    private Parcelable parcelable;
    private List<Parcelable> listData;

    public PopuViewManager(Activity context, List<Parcelable> listData) {
        super();
        this.context = context;
        this.listData = listData;
        // The adapter is built here rather than in showView, so repeated shows share one adapter
        // over the same list instance the caller passed in.
        roleAdapter = new RoleAdapter(context, listData);
    }

    public void showView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_select_role, null);
        // The list must be bound before the PopupWindow wraps the view, because the item-click
        // listener is attached to this inflated layout.
        initPpwView(view);
        ppw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ppw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ppw.setFocusable(true);
        // Alpha 0xb0 (176 of 255) over black dims the activity behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        ppw.setBackgroundDrawable(dw);
        // The decor view serves only as the anchor that supplies the window token, so the activity
        // must already be attached to its window when this runs.
        ppw.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPpwView(View view) {
        ListView mListView = view.findViewById(R.id.lv);
        mListView.setAdapter(roleAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    public void destroy() {
        // Nulling the field makes a second destroy, or a destroy before any showView, do nothing.
        if (ppw != null) {
            ppw.dismiss();
            ppw = null;
        }
    }

}
