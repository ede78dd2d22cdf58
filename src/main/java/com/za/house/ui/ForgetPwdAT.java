/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password. Clicks go through onViewClicked; getverify and getInfo
 * check the fields and pass them to the ForgetPwd presenter, which answers through the
 * ForgetPwdView callbacks. When a code request is accepted, the Handler obtained from
 * VerifyCodeManager is started and the code button is disabled. A successful reset closes the
 * keyboard and finishes the activity.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.house.R;
import com.za.house.manager.VerifyCodeManager;
import com.za.house.netView.ForgetPwdView;
import com.za.house.presenter.presenter.ForgetPwd;
import com.za.house.presenter.presenterImpl.ForgetPwdImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.RegularUtils;
import com.za.house.util.ToastUtil;

public class ForgetPwdAT extends BaseActivity implements ForgetPwdView {
    /**
     * What-value sent to mHandler once the server accepts a code request.
     */
    private static final int MESSAGE_TYPE_START = 1; //发送验证码
    ForgetPwd forgetPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_verify;

    @OnClick({R.id.ll_left, R.id.iv_clear1, R.id.iv_clear2, R.id.iv_visual, R.id.btn_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_clear1:
                et_phone.setText("");
                break;
            case R.id.iv_clear2:
                et_pw.setText("");
                break;
            // Each click flips showPassword and swaps both the icon and the transformation. The
            // flag starts false, so the first click takes the else branch, masks the text and sets
            // it true. The next click shows plain text. In both branches the cursor is put back at
            // the end of the text.
            case R.id.iv_visual:
                if (showPassword) {
                    iv_visual.setImageDrawable(getResources().getDrawable(R.drawable.icon_show_password));
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pw.setSelection(et_pw.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    iv_visual.setImageDrawable(getResources().getDrawable(R.drawable.icon_hide_password));
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pw.setSelection(et_pw.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.btn_code:
                getverify();
                break;
            case R.id.btn_confirm:
                getInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Assigned in initView. onDestroy, onBackPressed and verifycodeFaild remove all its queued
     * messages.
     */
    private Handler mHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        forgetPwd = new ForgetPwdImpl(this);
        tvTitle.setText("忘记密码");
        // Only the handler is kept, not the VerifyCodeManager that supplies it; the manager is
        // also given btn_verify.
        mHandler = new VerifyCodeManager(this, btn_verify).getmHandler();

    }

    //获取后台验证码
    @Override
    public void verifycodeSucceed(int data) {
        // Only 1 counts as sent. Any other value leaves the button enabled and shows a toast.
        if (data == 1) {
            mHandler.sendEmptyMessage(MESSAGE_TYPE_START);
            btn_verify.setEnabled(false);
        } else {
            ToastUtil.showShort("信息发送失败！");
        }
    }

    @Override
    public void verifycodeFaild() {
        // Reverses what verifycodeSucceed did, so the user can request a code again.
        btn_verify.setEnabled(true);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void resettingSucceed(int data) {
        // Only 1 counts as success; the keyboard tied to et_pw is closed before finish().
        if (data == 1) {
            ToastUtil.showToast(ForgetPwdAT.this, "密码修改成功");
            KeybordSUtil.closeKeybord(et_pw, getApplicationContext());
            finish();
        } else {
            ToastUtil.showShort("密码修改失败");
        }
    }

    @Override
    public void resettingFaild() {

    }


    //获取后台验证码
    public void getverify() {
        // The phone is trimmed before the check, so a value made only of spaces is rejected and
        // never reaches the presenter.
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast(ForgetPwdAT.this, "手机号不能为空");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        // The trimmed phone is passed together with the fixed argument 3; the reply arrives in
        // verifycodeSucceed or verifycodeFaild.
        forgetPwd.verifycode(this, phone, 3);
    }

    @BindView(R.id.iv_visual)
    ImageView iv_visual;
    @BindView(R.id.et_pw)
    EditText et_pw;
    private boolean showPassword = false;


    /**
     * Checks run in order: phone, code, password, then format. Each failure shows its own toast
     * and returns, so at most one message appears per tap. All three values are trimmed, so the
     * password sent is the trimmed text.
     */
    public void getInfo() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pw = et_pw.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ForgetPwdAT.this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(ForgetPwdAT.this, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.showToast(ForgetPwdAT.this, "密码不能为空");
            return;
        }

        // The format test is RegularUtils.decPwd; the toast tells the user to enter 6 to 16
        // digits.
        if (!RegularUtils.decPwd(pw)) {
            ToastUtil.showToast(ForgetPwdAT.this, "请输入6-16位由数字组成的密码！");
            return;
        }

        forgetPwd.resetting(this, phone, code, pw);


    }
}
