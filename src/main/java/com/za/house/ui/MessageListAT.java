/*
 * Shows one category of notifications. On every start it reads the integer category mtype from the
 * launching intent and picks the matching title. It then builds a fresh adapter and asks the
 * MessageList presenter for that category's items, which arrive in newsSucceed and are added to
 * the list. Tapping ll_left closes the screen.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;
import com.za.house.adapter.MessageListAdapter;
import com.za.house.model.MessageListBean;
import com.za.house.netView.MessageListView;
import com.za.house.presenter.presenter.MessageList;
import com.za.house.presenter.presenterImpl.MessageListImpl;
import com.za.house.ui.base.BaseActivity;

import java.util.List;

public class MessageListAT extends BaseActivity implements MessageListView{
    boolean loading = false;
    TextView tvTitle;
    EasyRecyclerView recyclerview;
    int mtype;
    MessageList messageList;
    MessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_message_list);

        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing extra defaults to 0, which matches no case below, so the title keeps whatever
        // text the layout gave it.
        mtype = getIntent().getIntExtra("mtype",0);
        switch (mtype){
            case 1:
                tvTitle.setText("客户状态更新通知");
                break;
            case 2:
                tvTitle.setText("佣金通知");
                break;
            case 3:
                tvTitle.setText("身份认证通知");
                break;
            case 4:
                tvTitle.setText("福利优惠通知");
                break;
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(this);
        recyclerview.setAdapter(adapter);
        // The presenter is created before the request so its reply reaches this activity through
        // newsSucceed or newsFaild.
        messageList = new MessageListImpl(this);
        messageList.news(this,mtype);
    }

    public void onViewClicked(View view) {
        // Other bound views, such as tv_title, also call this method but match nothing here and
        // have no effect.
        if (view.getId() == R.id.ll_left) {
            this.finish();
        }
    }


    @Override
    public void newsSucceed(List<MessageListBean.ListBean> model) {
        // Items are appended. Because onStart creates a new, empty adapter each time, the list
        // shows only the replies received since the latest start.
        adapter.addAll(model);
    }

    @Override
    public void newsFaild() {

    }
    void loadmore(){
    }
}
