/*
 * Collects an opinion and a contact and submits them through the Feedback presenter, which reports
 * back via feedbackSucceed or feedbackFaild. The INTENT_TYPE extra picks the mode: 1 titles the
 * screen as a service complaint, and any other value (0 when absent) titles it as general
 * feedback. The same number is sent with the submission.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.house.R;
import com.za.house.netView.FeedbackView;
import com.za.house.presenter.presenter.Feedback;
import com.za.house.presenter.presenterImpl.FeedbackImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.ToastUtil;

public class FeedbackAT extends BaseActivity implements FeedbackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_opintion)
    EditText et_opinion;
    @BindView(R.id.et_contact)
    EditText et_contact;

    Feedback feedback;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("INTENT_TYPE", 0);

        initView();
    }

    private void initView() {

        if (type == 1) {
            tvTitle.setText("服务投诉");
        } else {
            tvTitle.setText("意见反馈");
        }

        feedback = new FeedbackImpl(this);
    }

    /**
     * Checks the opinion first and then the contact, showing one toast and stopping at the first
     * empty field. TextUtils.isEmpty rejects only zero-length text, so spaces pass.
     */
    public void postData() {
        if (TextUtils.isEmpty(et_opinion.getText().toString())) {
            ToastUtil.showToast(this, "内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(et_contact.getText().toString())) {
            ToastUtil.showToast(this, "联系方式不能为空");
            return;
        }

        String contact = et_contact.getText().toString();
        String opinion = et_opinion.getText().toString();

        feedback.feedback(this, type, contact, opinion);
    }

    @OnClick({R.id.ll_left, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_post:
                postData();
                break;
        }
    }

    @Override
    public void feedbackSucceed() {
        ToastUtil.showToast(this, "提交成功！");
        finish();
    }

    @Override
    public void feedbackFaild() {

    }
}
