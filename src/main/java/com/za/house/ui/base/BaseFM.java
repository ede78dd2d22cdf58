package com.za.house.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base for hosts that are BaseActivity. The view is inflated once and kept; binding and
 * initView run on that first inflation only.
 */
public abstract class BaseFM extends Fragment {
    private BaseActivity mActivity;
    private View mLayoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) managerArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutView != null) {
            // A kept view is detached from its old parent before it is handed out again.
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) parent.removeView(mLayoutView);
        } else {
            mLayoutView = inflater.inflate(getLayoutRes(), container, false);
            ButterKnife.bind(this, mLayoutView);
            initView();
        }
        return mLayoutView;
    }

    protected abstract void managerArguments();

    public abstract void initView();

    public abstract int getLayoutRes();

    public BaseActivity getBaseActivity() {
        if (mActivity == null) mActivity = (BaseActivity) getActivity();
        return mActivity;
    }

    @Override
    public Context getContext() {
        return this.getActivity();
    }
}
