/*
 * Shows a grid of projects as a drop-down under an anchor view while making a separate backdrop
 * view visible and tinted. Callers pass the data with setData and then call show, which builds a
 * fresh adapter with the highlighted position. Picking a cell reports the bean to the item
 * listener and closes the drop-down. Every way of closing ends in dismiss, which hides the
 * backdrop and tells the showing listener.
 */
package com.za.house.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.za.house.R;
import com.za.house.model.SaleProjectListBean;

import java.util.List;

public class PopupDownWindow extends PopupWindow {
    private GridView gridView;
    private LayoutInflater layoutInflater;
    private View view;
    private PopMenuAdapter adapter;
    /**
     * The window that actually appears on screen; this instance never shows itself and only drives
     * this inner window.
     */
    private PopupWindow popupWindow;
    private OnAlbumPopWindowItemClickListener listener;
    private OnShowingListener onShowingListener;
    private Activity activity;
    private List<SaleProjectListBean> list;
    private int screenHeight;
    private View bg_view;

    public void setOnShowingListener(OnShowingListener onShowingListener) {
        this.onShowingListener = onShowingListener;
    }

    public PopupDownWindow(Activity activity, View bg_view) {
        this.activity = activity;
        this.bg_view = bg_view;
        layoutInflater = LayoutInflater.from(activity);
        init();
    }

    /**
     * With type 1, inserts an entry named 全部 with id 0 at the head of the caller's own list,
     * skipped when the first entry already has that name, so repeated calls add no duplicate. A
     * null or empty list is stored unchanged.
     */
    public void setData(List<SaleProjectListBean> list, int type) {
        if (type == 1) {//全部选项
            if (list != null && list.size() > 0) {
                if (!list.get(0).getName().equals("全部")) {
                    SaleProjectListBean bean = new SaleProjectListBean();
                    bean.setId(0);
                    bean.setName("全部");
                    list.add(0, bean);
                }
            }
        }
        // Read by show, so this must be called before show.
        this.list = list;
    }

    /*
     * 获取点击事件
     */
    public void setOnAlbumPopWindowItemClickListener(OnAlbumPopWindowItemClickListener listener) {
        this.listener = listener;
    }

    /*
     * 初始化
     */
    private void init() {
        // 总页面
        view = layoutInflater.inflate(R.layout.common_gridview, null);
        gridView = (GridView) view.findViewById(R.id.gridview);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the non-null background drawable below, this lets an outside touch close
        // the window, and focus lets it take key input.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.pop_down_animation); // 动画
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SaleProjectListBean bean = (SaleProjectListBean) parent.getItemAtPosition(position);
                if (listener != null) {
                    listener.OnAlbumPopWindowItemClick(parent, position, view, bean);
                }
                // Closes after every pick, whether or not a listener is set.
                dismiss();
            }
        });

        // Routes closings started by the window itself, such as an outside touch, through dismiss
        // so the backdrop is hidden too. No loop arises because the inner window is no longer
        // showing when this fires.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

    }

    /*
     * 隐藏
     */
    @Override
    public void dismiss() {
        // The guard keeps this safe to call when the inner window is already closed.
        if (popupWindow.isShowing()) popupWindow.dismiss();
        if (onShowingListener != null) {
            onShowingListener.isShow(false);
        }
        bg_view.setVisibility(View.GONE);
    }

    /*
     * 显示
     */
    public void show(View v, int selectPos) {
        // A new adapter on each show applies selectPos; when setData added the 全部 entry, selectPos
        // 0 highlights that entry.
        adapter = new PopMenuAdapter(activity, selectPos);
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
        bg_view.setBackgroundColor(activity.getResources().getColor(R.color.tran_popu));
        bg_view.setVisibility(View.VISIBLE);
        // Opens below the anchor v, offset 10 pixels down.
        popupWindow.showAsDropDown(v, 0, 10);
        if (onShowingListener != null) {
            onShowingListener.isShow(true);
        }
    }

    public void setBackgroundAlpha(float bgAlpha) {
    }

    /*
     * 设置item监听
     */
    public interface OnAlbumPopWindowItemClickListener {
        void OnAlbumPopWindowItemClick(AdapterView<?> parent, int position, View view, SaleProjectListBean bean);
    }

    public interface OnShowingListener {
        void isShow(boolean b);
    }

}
