/*
 * Shows one row per message category, six in all, each with a title and a status icon, and opens
 * MessageListNewAT for the tapped row. On each onStart a MyMessage presenter fetches a JSON
 * summary. indexSucceed splits its data object by the keys "1" to "6" and fills the rows. The same
 * numbers 1 to 6 are passed as the mtype extra on a tap, so each row's key and list type match.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.R;
import com.za.house.model.MyMessageBean;
import com.za.house.netView.MyMessageView;
import com.za.house.presenter.presenter.MyMessage;
import com.za.house.presenter.presenterImpl.MyMessageImpl;
import com.za.house.ui.base.BaseActivity;

public class MyMessageAT extends BaseActivity implements MyMessageView {

    TextView tvTitle;


    /**
     * Replaced with a new presenter on every onStart.
     */
    MyMessage myMessage;

    ImageView ivClientStatus;
    TextView tvClientTitle;
    ImageView ivCommissionStatus;
    TextView tvCommissionTitle;
    ImageView ivAuthenticationStatus;
    TextView tvAuthenticationTitle;
    ImageView ivWelfareStatus;
    TextView tvWelfareTitle;

    ImageView ivIntegralChange;
    TextView tvIntegralChange;

    TextView tvFeedbackCount;
    ImageView ivFeedback;
    TextView tvFeedback;
    LinearLayout llFeedback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_my_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvTitle.setText("我的消息");

        myMessage = new MyMessageImpl(this);
        // Runs on every onStart, so the rows refresh after the user returns from a message list.
        myMessage.index(this);

    }


    public void onViewClicked(View view) {
        // Each row id maps to a fixed mtype from 1 to 6, the same number as that category's key in
        // indexSucceed. For example, tapping ll_welfare opens MessageListNewAT with mtype 4,
        // matching key "4".
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;

            // 客户消息
            case R.id.ll_client:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 1));
                break;

            // 委托消息
            case R.id.ll_commission:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 2));
                break;

            // 认证消息
            case R.id.ll_authentication:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 3));
                break;

            // 福利消息
            case R.id.ll_welfare:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 4));
                break;

            // 积分变动消息
            case R.id.ll_integral_change:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 5));
                break;

            // 反馈
            case R.id.ll_feedback:
                startActivity(new Intent(this, MessageListNewAT.class)
                        .putExtra("mtype", 6));
                break;
        }
    }


    @Override
    public void indexSucceed(String s) {

        // Expects a top-level data object whose keys "1" to "6" each hold one category. Every key
        // must be present: a missing key yields a null bean, and the status checks below then
        // throw.
        JSONObject data = JSON.parseObject(s).getJSONObject("data");
        MyMessageBean clientBean = JSON.parseObject(data.getString("1"), MyMessageBean.class);        // 客户消息
        MyMessageBean commissionBean = JSON.parseObject(data.getString("2"), MyMessageBean.class);     // 委托消息
        MyMessageBean authenticationBean = JSON.parseObject(data.getString("3"), MyMessageBean.class); // 认证消息
        MyMessageBean welfareBean = JSON.parseObject(data.getString("4"), MyMessageBean.class);        // 福利消息
        MyMessageBean integralChangeBean = JSON.parseObject(data.getString("5"), MyMessageBean.class); // 积分变动
        MyMessageBean feedbackBean = JSON.parseObject(data.getString("6"), MyMessageBean.class);       // 反馈消息


        // 客户消息
        if (clientBean.getStatus() == 0) {
            // Status 0 hides a category's icon; any other value, such as 1, shows it. The same
            // rule repeats for each of the six beans.
            ivClientStatus.setVisibility(View.GONE);
        } else {
            ivClientStatus.setVisibility(View.VISIBLE);
        }

        // 委托消息
        if (commissionBean.getStatus() == 0) {
            ivCommissionStatus.setVisibility(View.GONE);
        } else {
            ivCommissionStatus.setVisibility(View.VISIBLE);
        }

        // 认证消息
        if (authenticationBean.getStatus() == 0) {
            ivAuthenticationStatus.setVisibility(View.GONE);
        } else {
            ivAuthenticationStatus.setVisibility(View.VISIBLE);
        }

        // 福利消息
        if (welfareBean.getStatus() == 0) {
            ivWelfareStatus.setVisibility(View.GONE);
        } else {
            ivWelfareStatus.setVisibility(View.VISIBLE);
        }

        // 积分变动消息
        if (integralChangeBean.getStatus() == 0) {
            ivIntegralChange.setVisibility(View.GONE);
        } else {
            ivIntegralChange.setVisibility(View.VISIBLE);
        }

        // 反馈消息
        if (feedbackBean.getStatus() == 0) {
            ivFeedback.setVisibility(View.GONE);
        } else {
            ivFeedback.setVisibility(View.VISIBLE);
        }


        // Titles are set straight from each bean, whatever its status.
        tvClientTitle.setText(clientBean.getTitle());
        tvCommissionTitle.setText(commissionBean.getTitle());
        tvAuthenticationTitle.setText(authenticationBean.getTitle());
        tvWelfareTitle.setText(welfareBean.getTitle());
        tvIntegralChange.setText(integralChangeBean.getTitle());
        tvFeedback.setText(feedbackBean.getTitle());
    }


    @Override
    public void indexFaild() {

    }
}
