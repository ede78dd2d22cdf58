/*
 * An abstract fragment base that inflates its layout once and keeps that view for the fragment's
 * lifetime, so a later onCreateView returns the same view instead of building a new one.
 * Subclasses supply the layout id, the argument handling and the view setup. The calls run in a
 * fixed order: onCreate runs managerArguments when arguments exist, then the first onCreateView
 * inflates, binds and runs initView.
 */
package com.za.house.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFM extends Fragment {
    private BaseAT mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) managerArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView, such as when the fragment comes back from the back stack, reuses
        // the cached view; it is first detached from its old parent because a view cannot be added
        // to two parents, and initView is not run again.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) parent.removeView(mLayoutView);
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding happens before initView so that the bound fields are already set when
            // subclass setup code uses them.
            ButterKnife.bind(this, mLayoutView);
            initView();
        }
        return mLayoutView;
    }

    private View mLayoutView;

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    private boolean getStatus() {
        return isAdded() && !isRemoving();
    }

    protected abstract void managerArguments();

    public abstract void initView();

    public abstract int getLayoutRes();

    public BaseAT getBaseActivity() {
        // The cast requires the host activity to be a BaseAT; the result is cached after the first
        // non-null lookup.
        if (mActivity == null) mActivity = (BaseAT) getActivity();
        return mActivity;
    }

    @Override
    public Context getContext() {
        return this.getActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
