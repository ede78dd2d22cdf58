/*
 * Search screen: a text box, a clear icon and one button whose label also serves as its mode. A
 * TextWatcher switches the button between "取消" and "搜索" and shows the clear icon only while the
 * box holds text. onViewClicked reads that label to decide whether to close the screen or send the
 * query to the MallHistorySearch presenter. The presenter answers through changerecordSucceed,
 * which replaces the rows the adapter shows. ButterKnife fills the view fields in onCreate, and
 * initView creates the presenter, sets up the list and attaches the watcher.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;
import com.za.house.adapter.MallHistorySearchAdapter;
import com.za.house.base.BaseAT;
import com.za.house.model.MallHistorySearchBean;
import com.za.house.netView.MallHistorySearchView;
import com.za.house.presenter.presenter.MallHistorySearch;
import com.za.house.presenter.presenterImpl.MallHistorySearchImpl;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.TString;

import java.util.List;

public class MallHistorySearchAT extends BaseAT implements MallHistorySearchView {

    EditText etInput;
    ImageView ivClear;
    TextView tvSearch;

    EasyRecyclerView recyclerview;
    MallHistorySearch mallHistorySearch;
    MallHistorySearchAdapter adapter;

    String search;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_search);

    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so its replies come back through
        // changerecordSucceed and changerecordFaild.
        mallHistorySearch = new MallHistorySearchImpl(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallHistorySearchAdapter(this);
        recyclerview.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") from the clear icon. An empty box
                // puts the button into cancel mode and hides the clear icon; any text puts it into
                // search mode.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the fields up in whatever content view is present at this point, so the
        // layout must already be set before this line.
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_search:
                // The button's visible label is the mode flag. It reads "取消" only while the box is
                // empty, so tapping with an empty query closes the screen instead of searching.
                if (tvSearch.getText().toString().equals("取消")) {
                    finish();
                } else {
                    search = etInput.getText().toString();
                    mallHistorySearch.changesearch(this, search);
                    KeybordSUtil.closeKeybord(etInput, this);
                }
                break;
        }
    }

    @Override
    public void changerecordSucceed(List<MallHistorySearchBean> model) {
        // Clearing first makes each reply replace the previous results rather than add to them.
        adapter.clear();
        adapter.addAll(model);
    }

    @Override
    public void changerecordFaild() {

    }


}
