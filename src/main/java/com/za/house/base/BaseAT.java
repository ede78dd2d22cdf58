package com.za.house.base;

import android.os.Bundle;

import com.za.house.ui.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for screens that set their layout in initContentView. The views are bound before
 * initPresenter and initView run, so both may use the bound fields.
 */
public abstract class BaseAT extends BaseActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    public abstract void initContentView();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
