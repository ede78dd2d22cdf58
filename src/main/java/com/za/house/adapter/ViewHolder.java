/*
 * Holds the row view for an AbsListView adapter and caches its child views by id. get either
 * inflates a new row and tags it with a fresh holder, or takes the holder back from a reused row's
 * tag. getView looks each id up in the inflated row only once and then serves it from a
 * SparseArray, and the setters build on it and return the holder so that calls can be chained. The
 * stored position is set only when the row is first inflated.
 */
package com.za.house.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public static final int GOTOHEADPHOTO = 35;
    /**
     * adapter里面的viewHolder 的位置
     */
    private int mPosition;
    /**
     * 存储已经初始化过的view
     */
    private final SparseArray<View> mViews;
    /**
     * 存储转换过的view
     */
    private View mConvertView;

    /**
     * Inflates against the parent without attaching to it, so the parent's layout params apply but
     * the adapter still decides where the row goes.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 获取ViewHolder，重点方法
     *
     * @param context      上下文
     * @param convertView  view
     * @param parent       父级view
     * @param layoutId     布局
     * @param currPosition 当前位置
     * @return viewHolder
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int currPosition) {
        // A reused view is assumed to carry a holder tag set by this class; in that case layoutId
        // and currPosition are ignored, so the returned holder keeps the position from when it was
        // created.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, currPosition);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId 控件id
     * @return View
     */
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches the row and stores the result; a missing id stores
        // null, so it is searched again on every later call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 为TextView 根据viewId 设置文字
     *
     * @param viewId viewId
     * @param text   文本内容
     * @return Holder
     */
    public ViewHolder setText(int viewId, SpannableString text) {
        // Button is a subclass of TextView, so for a Button both checks pass and the text is set
        // twice; views that are not TextViews are left as they are.
        if (getView(viewId) instanceof TextView) {
            TextView view = (TextView) getView(viewId);
            view.setText(text);
        }
        if (getView(viewId) instanceof Button) {
            Button view = (Button) getView(viewId);
            view.setText(text);
        }
        return this;
    }

    /**
     * 为TextView 根据viewId 设置文字
     *
     * @param viewId viewId
     * @param text   文本内容
     * @return Holder
     */
    public ViewHolder setText(int viewId, String text) {
        // Same as the SpannableString version, but takes plain text.
        if (getView(viewId) instanceof TextView) {
            TextView view = (TextView) getView(viewId);
            view.setText(text);
        }
        if (getView(viewId) instanceof Button) {
            Button view = (Button) getView(viewId);
            view.setText(text);
        }
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId     viewId
     * @param drawableId 图片id
     */
    public ViewHolder setImageResource(int viewId, int drawableId) {
        // Casts without checking, so an id that is not an ImageView throws ClassCastException
        // here.
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId viewId
     * @param bm     bitmap
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * The position passed when the row was first inflated; reusing the row does not change it.
     */
    public int getPosition() {
        return mPosition;
    }

    public void showView(int viewId){
        getView(viewId).setVisibility(View.VISIBLE);
    }

    public void hideView(int viewId){
        // GONE also frees the space the view took up, unlike INVISIBLE.
        getView(viewId).setVisibility(View.GONE);
    }
    class T extends View {
        public T(Context context) {
            super(context);
        }
    }
}
