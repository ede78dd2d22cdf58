/*
 * Runs a change-password screen with three password fields, each with a clear button and a
 * show/hide toggle, plus a confirm button. Confirm closes the keyboard, validates the inputs
 * locally, shows a progress dialog and hands the old and new passwords to the ResetPassword
 * presenter. The ResetPasswordView callbacks both dismiss that dialog. On success a SignOutET
 * event is posted and the screen closes.
 */
package com.za.house.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.house.R;
import com.za.house.app.event.SignOutET;
import com.za.house.netView.ResetPasswordView;
import com.za.house.presenter.presenter.ResetPassword;
import com.za.house.presenter.presenterImpl.ResetPasswordImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.RegularUtils;
import com.za.house.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordAT extends BaseActivity implements ResetPasswordView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old)
    EditText et_old;
    @BindView(R.id.et_new)
    EditText et_new;
    @BindView(R.id.et_again)
    EditText et_again;
    @BindView(R.id.iv_visual01)
    ImageView iv_visual01;
    @BindView(R.id.iv_visual02)
    ImageView iv_visual02;
    @BindView(R.id.iv_visual03)
    ImageView iv_visual03;

    /**
     * One flag per field, each flipped on every tap of the matching toggle icon.
     */
    private boolean showPassword01 = false;
    private boolean showPassword02 = false;
    private boolean showPassword03 = false;

    /**
     * Created in initView with this activity passed as its ResetPasswordView.
     */
    ResetPassword resetPassword;
    /**
     * Shown in resetPassword and dismissed by either callback. Taps outside it do not close it.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("更改密码");
        pd = new ProgressDialog(this);
        pd.setMessage("密码修改中..");
        pd.setCanceledOnTouchOutside(false);// 点击对话框外部不消失
        pd.setProgressStyle(R.style.ProgressDialog_main);
        resetPassword = new ResetPasswordImpl(this);
    }

    @OnClick({R.id.iv_clear01, R.id.iv_clear02, R.id.iv_clear03, R.id.iv_visual01, R.id.iv_visual02, R.id.iv_visual03, R.id.ll_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭软键盘， 事件
            case R.id.btn_confirm:
                KeybordSUtil.closeKeybord(et_again, this);
                resetPassword();
                break;

            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_clear01:
                et_old.setText("");
                break;
            case R.id.iv_clear02:
                et_new.setText("");
                break;
            case R.id.iv_clear03:
                et_again.setText("");
                break;
            case R.id.iv_visual01:
                changesStatusOld(iv_visual01, et_old);
                break;
            case R.id.iv_visual02:
                changesStatusNew(iv_visual02, et_new);
                break;
            case R.id.iv_visual03:
                changesStatusAgain(iv_visual03, et_again);
                break;
        }
    }

    // 判断密码合法性 并提交
    public void resetPassword() {
        // All three inputs are trimmed before checking, and the trimmed values are what the
        // presenter receives.
        String old = et_old.getText().toString().trim();
        String pw01 = et_new.getText().toString().trim();
        String pw02 = et_again.getText().toString().trim();

        // Checks stop at the first failure with a toast, in this order: old, new, repeat, match,
        // then format.
        if (TextUtils.isEmpty(old)) {
            ToastUtil.showToast(this, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(pw01)) {
            ToastUtil.showToast(this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pw02)) {
            ToastUtil.showToast(this, "请再次输入新密码");
            return;
        }
        // Only pw02 is format-checked, because once the two match, checking one covers both. For
        // example, "123456" entered twice passes the match and then goes to RegularUtils.decPwd.
        if (!pw01.equals(pw02)) {
            ToastUtil.showToast(this, "两次密码不一致");
            return;
        }else if(!RegularUtils.decPwd(pw02)) {
            ToastUtil.showToast(this, "请输入6-16位由数字组成的密码！");
            return;
        }
        // The dialog opens only after every check passes, so a validation failure never leaves it
        // showing.
        pd.show();
        resetPassword.changepwd(this,old,pw01,pw02);
    }

    //显示/隐藏明文密码
    public void changesStatusOld(ImageView iv_visual, EditText et_pw) {
        // The current flag picks showPw or hidePw and is then flipped, so taps alternate between
        // the two.
        if (showPassword01) {
            showPw(iv_visual,et_pw);
            showPassword01 = !showPassword01;
        } else {
            hidePw(iv_visual,et_pw);
            showPassword01 = !showPassword01;
        }
    }

    /**
     * Same toggle as changesStatusOld, using showPassword02 for the new-password field.
     */
    public void changesStatusNew(ImageView iv_visual, EditText et_pw) {
        if (showPassword02) {
            showPw(iv_visual,et_pw);
            showPassword02 = !showPassword02;
        } else {
            hidePw(iv_visual,et_pw);
            showPassword02 = !showPassword02;
        }
    }

    /**
     * Same toggle again, using showPassword03 for the repeat field.
     */
    public void changesStatusAgain(ImageView iv_visual, EditText et_pw) {
        if (showPassword03) {
            showPw(iv_visual,et_pw);
            showPassword03 = !showPassword03;
        } else {
            hidePw(iv_visual,et_pw);
            showPassword03 = !showPassword03;
        }
    }
    /**
     * Swaps the icon and transformation method, then puts the cursor after the last character.
     */
    public void showPw(ImageView iv,EditText et){
        iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_show_password));
        et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
        et.setSelection(et.getText().toString().length());
    }
    /**
     * Counterpart of showPw, using the hide icon and PasswordTransformationMethod.
     */
    public void hidePw(ImageView iv,EditText et){
        iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_hide_password));
        et.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
        et.setSelection(et.getText().toString().length());
    }

    @Override
    public void changepwdSucceed() {
        // Dismisses the dialog opened in resetPassword before telling the user to log in again.
        pd.dismiss();
        ToastUtil.showToast(this,"密码修改成功，请重新登录！");
        // 通知退出登录
        EventBus.getDefault().post(new SignOutET());
        // SignOutET is posted as a plain, non-sticky event, so only subscribers registered at this
        // moment receive it. The screen then closes.
        finish();
    }

    @Override
    public void changepwdFaild() {
        // Failure only dismisses the dialog. No message is shown here, and the fields keep their
        // text.
        pd.dismiss();
    }
}
