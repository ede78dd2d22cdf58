/*
 * Search screen for mall goods: the typed name goes to the ProductSearch presenter, and its
 * goodsearchSucceed callback replaces the adapter's rows. Its views and onViewClicked are wired by
 * ProductSearchAT_ViewBinding rather than by annotations here. The right-hand button acts as both
 * cancel and search: a text watcher on the input switches its label, and onViewClicked reads the
 * label back. Tapping a row opens ProductDetailAT with that row's id, and a collect tap goes to
 * the ProductCollect presenter, whose success posts a refresh event.
 */
package com.za.house.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.app.event.MallFMRefreshET;
import com.za.house.base.BaseAT;
import com.za.house.model.ProductSearchBean;
import com.za.house.netView.ProductCollectView;
import com.za.house.netView.ProductSearchView;
import com.za.house.presenter.presenter.ProductCollect;
import com.za.house.presenter.presenter.ProductSearch;
import com.za.house.presenter.presenterImpl.ProductCollectImpl;
import com.za.house.presenter.presenterImpl.ProductSearchImpl;
import com.za.house.ui.adapter.ProductSearchAdapter;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.TString;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Searches the mall goods by name; a row opens the product detail, its heart changes the collection.
 */
public class ProductSearchAT extends BaseAT implements ProductSearchView, ProductCollectView {

    /**
     * Filled by ProductSearchAT_ViewBinding before initView uses them.
     */
    EditText etInput;
    ImageView ivClear;
    TextView tvSearch;
    EasyRecyclerView recyclerview;

    ProductSearch productSearch;
    ProductCollect productCollect;
    ProductSearchAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_search);
    }

    @Override
    public void initPresenter() {
        // Both presenters call back into this activity through the view interfaces it implements.
        productSearch = new ProductSearchImpl(this);
        productCollect = new ProductCollectImpl(this);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductSearchAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes getAllData, so it must stay in step with the rows shown;
                // goodsearchSucceed keeps them aligned by clearing before adding.
                startActivity(new Intent(ProductSearchAT.this, ProductDetailAT.class)
                        .putExtra("id", adapter.getAllData().get(position).getId()));
            }
        });
        adapter.setOnClickDoListene(new ProductSearchAdapter.OnClickDoListener() {
            @Override
            public void onCollect(int product_id) {
                productCollect.changecollect(ProductSearchAT.this, product_id);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As in MallHistorySearchAT: empty input turns the button into 取消.
                if (TString.isEmpty(s.toString())) {
                    tvSearch.setText("取消");
                    ivClear.setVisibility(View.GONE);
                } else {
                    tvSearch.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which hides this icon and switches the
                // button label back.
                etInput.setText("");
                break;
            case R.id.tv_search:
                // The label serves as the mode flag: the same text the watcher sets decides
                // whether the tap closes the screen or searches, so the two strings must match
                // exactly.
                if (tvSearch.getText().toString().equals("取消")) {
                    finish();
                } else {
                    productSearch.goodsearch(this, etInput.getText().toString());
                    // The keyboard closes once the request is sent; results arrive later through
                    // goodsearchSucceed.
                    KeybordSUtil.closeKeybord(etInput, this);
                }
                break;
        }
    }

    @Override
    public void goodsearchSucceed(List<ProductSearchBean> list) {
        // Each search replaces the whole list, so an empty result leaves the list empty.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void goodsearchFaild() {
    }

    @Override
    public void changecollectSucceed() {
        // The mall tab reloads so its hearts follow the change.
        EventBus.getDefault().post(new MallFMRefreshET());
    }

    @Override
    public void changecollectFaild() {
    }
}
