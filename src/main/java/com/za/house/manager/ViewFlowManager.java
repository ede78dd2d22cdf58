/*
 * Manages an advertisement carousel made of a ViewFlow and its CircleFlowIndicator. initHomeAdv
 * must run first to bind the views; until then the visibility and adapter steps return early.
 * setImageInfoList then shows or hides the carousel and builds a ViewFlowAdapter. Auto-rotation
 * runs only with more than one image, and detail-type carousels also update an "n/total" counter
 * on each switch.
 */
package com.za.house.manager;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.Advertisement;
import com.za.house.ui.adapter.ViewFlowAdapter;
import com.za.house.ui.widget.viewflow.CircleFlowIndicator;
import com.za.house.ui.widget.viewflow.ViewFlow;
import com.za.house.ui.widget.viewflow.ViewFlow.ViewSwitchListener;
import com.za.house.util.ContextUtils;

import java.util.List;

public class ViewFlowManager implements ViewSwitchListener,
        OnTouchListener{
    private List<? extends Advertisement> imageInfoList;
    private ViewFlowAdapter adapter;
    private Activity context;
    private View view;
    private RelativeLayout.LayoutParams mParams;

    private int currentType;//广告条目 类型
    /**
     * currentPicture is looked up only for TYPE_DETAIL, and onSwitched touches it only in that
     * case.
     */
    private TextView currentPicture, totalPicture;//当前界面图片个数(使用它的功能必须得确保有2个相应的就textview控间)
    public ViewFlow viewFlow;
    public CircleFlowIndicator indic;
    public final static int TYPE_ADV = 1;//首页广告图
    public final static int TYPE_DETAIL = 2;//详情的广告图


    public List<? extends Advertisement> getImageInfoList() {
        return imageInfoList;
    }

    /**
     * isEmpty reflects the previous adapter, not the new list. An empty list hides the carousel,
     * and a previously filled one also drops its adapter; a non-empty list rebuilds the adapter,
     * and the view is made visible only when it was empty before.
     */
    public void setImageInfoList(List<? extends Advertisement> imageInfoList) {
        this.imageInfoList = imageInfoList;
        if (isEmpty()) {
            if (imageInfoList == null || imageInfoList.size() == 0) {
                setVisable(false);
            } else {
                setVisable(true);
                initAdapter(imageInfoList);
            }
        } else {
            if (imageInfoList != null && imageInfoList.size() > 0) {
                initAdapter(imageInfoList);
            } else {
                adapter = null;
                setVisable(false);
                if (viewFlow != null) viewFlow.setAdapter(null);
            }
        }
    }

    /**
     * True before any list has been set and after an empty list cleared the adapter.
     */
    public boolean isEmpty() {
        if (adapter == null || adapter.getCount() == 0) {
            return true;
        }
        return false;
    }

    public View getView() {
        return view;
    }

    public ViewFlowManager(Activity context) {
        super();
        this.context = context;
    }

    private void setVisable(boolean state) {
        // Both views come from initHomeAdv. Before that call this does nothing, including the
        // layout sizing below.
        if (viewFlow == null)
            return;
        if (indic == null)
            return;
        int width = ContextUtils.getScreenWidth(context);
        if (mParams == null) {
            // The height is 7/15 of the screen width. For example, a 1080 px screen gives 1080 * 7
            // / 15 = 504 px. The size is applied only once, while mParams is null.
            mParams = new RelativeLayout.LayoutParams(width, width * 7 / 15);
            viewFlow.setLayoutParams(mParams);
            viewFlow.requestLayout();
        }
        // The outer container stays visible in both states; only the flow and indicator are
        // hidden.
        view.setVisibility(View.VISIBLE);
        if (state) {
            // 5000 ms between automatic page changes.
            viewFlow.setTimeSpan(5000);
            viewFlow.setOnTouchListener(this);
            viewFlow.setVisibility(View.VISIBLE);
            viewFlow.setOnViewSwitchListener(this);
            indic.setVisibility(View.VISIBLE);
            start();// 开始轮换

        } else {
            viewFlow.setVisibility(View.GONE);
            indic.setVisibility(View.GONE);
            stop();// 停止轮换
        }

    }

    public void initHomeAdv(View view, int type) {
        this.view = view;
        viewFlow = view.findViewById(R.id.viewflow);
        indic = view.findViewById(R.id.viewflowindic);
        if (type == TYPE_DETAIL) {
            currentPicture = view.findViewById(R.id.tv_image_count);
        }
        currentType = type;
        // The carousel stays hidden until a non-empty list arrives through setImageInfoList.
        setVisable(false);
    }

    public void start() {
        // With one image or none, rotation is stopped rather than started.
        if (viewFlow != null && imageInfoList != null && imageInfoList.size() > 1) {
            viewFlow.startAutoFlowTimer();
        } else {
            stop();
        }

    }

    public void stop() {
        if (viewFlow != null) {
            viewFlow.stopAutoFlowTimer();
        }

    }

    public void destory() {
        if (viewFlow != null) {
            viewFlow.destroyDrawingCache();
            viewFlow = null;
        }
    }

    public void initAdapter(List<? extends Advertisement> imageInfoList) {
        // The adapter is created before the view check, so isEmpty sees it even if initHomeAdv has
        // not run yet.
        adapter = new ViewFlowAdapter(context, imageInfoList, currentType);
        if (viewFlow == null || indic == null)
            return;
        // The side buffer is set to the actual image count.
        viewFlow.setmSideBuffer(imageInfoList.size()); // 实际图片张数，
        viewFlow.setFlowIndicator(indic);
        indic.requestLayout();
        if (imageInfoList != null) {
            if (imageInfoList.size() == 1) {
                stop();
            } else {
                start();
            }
        }
        // The adapter is attached after rotation is started or stopped.
        viewFlow.setAdapter(adapter);

    }

    @Override
    public void onSwitched(View view, int position) {
        if (currentType == TYPE_DETAIL) {
            // Example: with 3 images, a reported position of 7 gives 7 % 3 + 1 = 2, shown as
            // "2/3".
            currentPicture.setText((position % imageInfoList.size() + 1) + "/"
                    + imageInfoList.size());
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stops the parent from intercepting the gesture, so swipes reach the carousel instead of
        // scrolling a container. Returning false lets ViewFlow still handle the touch.
        view.getParent().requestDisallowInterceptTouchEvent(true);

        return false;
    }

}
