/*
 * Runs the login screen in two modes, password and SMS code, held in isLoginPassword and switched
 * through the tv_code_login label. A login click validates the fields and starts LoginExcuteTask
 * on a background executor; on success it stores the user in the configuration and in Realm, posts
 * a sticky LoginET event and closes. A code request runs UserConnector.getVerifycode on an RxJava
 * io thread and, when the answer is 1, starts the countdown on the code button through the handler
 * from VerifyCodeManager. The register and forgot-password screens return here and close it on
 * RESULT_OK.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.db.object.UserBean;
import com.za.house.app.event.LoginET;
import com.za.house.config.ActivityBuilder;
import com.za.house.config.IConfiguration;
import com.za.house.config.LoginUserConfig;
import com.za.house.manager.VerifyCodeManager;
import com.za.house.model.User;
import com.za.house.network.NetUtil;
import com.za.house.network.ProgressAsyncTask;
import com.za.house.network.ThreadExecutor;
import com.za.house.network.connector.UserConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ToastUtil;
import com.za.house.util.Utils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_clear, iv_clear_pw, iv_visual;
    private TextView tv_code_login, tv_forget_pw;
    private EditText et_phone, et_pw, et_code;
    private RelativeLayout rl_pw, rl_code;
    private Button btn_code, btn_verify;

    /**
     * Request code shared by the register and forgot-password screens, so onActivityResult treats
     * a successful return from either the same way.
     */
    public static final int RESPONSE_REGISTER = 1;

    /**
     * Fetched once in onCreate; the task's success path stores the logged-in user into it.
     */
    private IConfiguration mConfiguration;
    /**
     * Selects the branch the next visibility click takes: false masks the password, true shows it
     * as plain text; each click flips it.
     */
    private boolean showPassword = false;
    /**
     * True for password login, false for code login; getLoginInfo reads it to choose which field
     * to validate and send, and LoginExcuteTask reads it to pick the login type.
     */
    private boolean isLoginPassword = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mConfiguration = ActivityBuilder.getConfiguration(LoginActivity.this);
        initView();
    }


    /**
     * 功能描述：初始化
     */
    private void initView() {

        findViewAndClick(R.id.iv_close, LoginActivity.this);
        findViewAndClick(R.id.iv_clear, LoginActivity.this);
        findViewAndClick(R.id.iv_clear_pw, LoginActivity.this);
        findViewAndClick(R.id.btn_login, LoginActivity.this);
        findViewAndClick(R.id.tv_go_register, LoginActivity.this);
        iv_visual = (ImageView) findViewById(R.id.iv_visual);
        iv_visual.setOnClickListener(this);
        et_phone = (EditText) findView(R.id.et_phone);
        et_pw = (EditText) findView(R.id.et_pw);
        et_code = (EditText) findView(R.id.et_code);
        tv_code_login = (TextView) findViewAndClick(R.id.tv_code_login, LoginActivity.this);
        tv_forget_pw = (TextView) findViewAndClick(R.id.tv_forget_pw, LoginActivity.this);

        rl_pw = (RelativeLayout) findView(R.id.rl_pw);
        rl_code = (RelativeLayout) findView(R.id.rl_code);

        btn_verify = (Button) findViewAndClick(R.id.btn_code, LoginActivity.this);

        // The handler belongs to VerifyCodeManager, which is given the code button; getVerifycode
        // posts to it to start the countdown, and onDestroy and onBackPressed rely on it being set
        // here.
        mHandler = new VerifyCodeManager(this, btn_verify).getmHandler();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            this.finish();
        } else if (id == R.id.iv_clear) {
            et_phone.setText("");
        } else if (id == R.id.iv_clear_pw) {
            et_pw.setText("");
        } else if (id == R.id.btn_login) {
            getLoginInfo();
        }else if (id == R.id.iv_visual) {
            // With showPassword true the field becomes plain text and the icon shows the visible
            // state, otherwise it is masked; either way the cursor is moved back to the end of the
            // text and the flag flips.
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
        } else if (id == R.id.tv_go_register) {
            ActivityToUtil.startActivityWithResult(LoginActivity.this, RegisterActivity.class, RESPONSE_REGISTER);
        } else if (id == R.id.tv_forget_pw) {
            ActivityToUtil.startActivityWithResult(LoginActivity.this, ForgetPwdAT.class, RESPONSE_REGISTER);
        } else if (id == R.id.tv_code_login) {
            // The label's own text is the mode state. A label reading password login switches to
            // password mode, showing the password row and forgot-password link and hiding the code
            // row, then relabels itself to offer code login; the other branch does the reverse. A
            // label matching neither leaves everything unchanged.
            if (tv_code_login.getText().toString().equals("密码登录")) {
                tv_forget_pw.setVisibility(View.VISIBLE);
                rl_code.setVisibility(View.GONE);
                rl_pw.setVisibility(View.VISIBLE);
                isLoginPassword = true;
                tv_code_login.setText("验证码登录");
            } else if (tv_code_login.getText().toString().equals("验证码登录")) {
                rl_code.setVisibility(View.VISIBLE);
                rl_pw.setVisibility(View.GONE);
                tv_forget_pw.setVisibility(View.GONE);
                isLoginPassword = false;
                tv_code_login.setText("密码登录");
            }
        } else if (id == R.id.btn_code) {
            //获取验证码
            getVerifycode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen started with RESPONSE_REGISTER closes this one when it returns RESULT_OK;
        // other results keep the login screen open.
        if (resultCode == RESULT_OK && requestCode == RESPONSE_REGISTER) {
            finish();
            if (data != null) {
                finish();

            }
        }
    }


    /**
     * Validation stops at the first empty field, each with its own toast: the phone first, then
     * the password or the code depending on the mode.
     */
    public void getLoginInfo() {
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast(LoginActivity.this, "手机号不能为空！");
            return;
        }
        if (isLoginPassword) {
            if (TextUtils.isEmpty(et_pw.getText().toString().trim())) {
                ToastUtil.showToast(LoginActivity.this, "密码不能为空！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                ToastUtil.showToast(LoginActivity.this, "验证码不能为空");
                return;
            }
        }

        // Both fields are read, but only the one matching the mode is passed as the task's second
        // argument. For example, in code mode the task gets the phone and the code, and its
        // constructor sets type 2.
        String phone = et_phone.getText().toString().trim();
        String password = et_pw.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // executeOnExecutor exists from API 11; older devices fall back to execute(), which uses
        // the platform's default AsyncTask executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (isLoginPassword) {
                new LoginExcuteTask(phone, password).executeOnExecutor(ThreadExecutor.getExecutor());
            } else {
                new LoginExcuteTask(phone, code).executeOnExecutor(ThreadExecutor.getExecutor());
            }
        } else {
            if (isLoginPassword) {
                new LoginExcuteTask(phone, password).execute();
            } else {
                new LoginExcuteTask(phone, code).execute();
            }
        }
    }

    /**
     * Requests an SMS code for the phone number; only an empty or blank number is rejected before
     * the request.
     */
    public void getVerifycode() {
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast(LoginActivity.this, "手机号不能为空！");
            return;
        }
        final String mobile = et_phone.getText().toString();
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                // Runs on an io thread because of subscribeOn below; RxjavaUtil hands the result
                // to the emitter and completes it.
                ResponseResult result = UserConnector.getVerifycode(LoginActivity.this, mobile, 1);
                RxjavaUtil.requestNormalAndComplete(e, result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            // The result data is unboxed to an int. Only the value 1 starts the
                            // countdown and disables the button; any other successful value
                            // changes nothing.
                            int mCode = (int) result.getResultData();
                            if (mCode == 1) {
                                mHandler.sendEmptyMessage(MESSAGE_TYPE_START);
                                btn_verify.setEnabled(false);
                            }
                        } else {
                            // On a failed or null result, the button is re-enabled, pending
                            // countdown messages are dropped and the server's error message is
                            // shown.
                            btn_verify.setEnabled(true);
                            mHandler.removeCallbacksAndMessages(null);
                            NetUtil.showResponseErrorMessage(LoginActivity.this, result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error resets the button and the countdown the same way, but
                        // shows no message.
                        btn_verify.setEnabled(true);
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
    }

    /**
     * 功能描述：登录
     */
    private class LoginExcuteTask extends ProgressAsyncTask<Void, Void, ResponseResult> {
        private String phone;
        private String mPassword;
        /**
         * 1 for password login and 2 for code login. It is chosen from isLoginPassword when the
         * task is built, so a mode switch after that does not change a running task.
         */
        private int type = 1;

        public LoginExcuteTask(String phone, String password) {
            super(LoginActivity.this);
            this.phone = phone;
            this.mPassword = password;
            if (isLoginPassword) {
                type = 1;
            } else {
                type = 2;
            }
        }

        @Override
        protected ResponseResult doInBackground(Void... params) {
            // UserConnector.login runs off the main thread here; its second argument is either the
            // password or the code.
            return UserConnector.login(LoginActivity.this, phone, mPassword, type);
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            super.onPostExecute(result);
            // On success the user goes to three places: LoginUserConfig, the configuration's login
            // key, and a Realm UserBean marked as logged in with its phone, key, uid and a
            // timestamp.
            if (result != null && result.isSuccess()) {
                ToastUtil.showToast(LoginActivity.this, "登录成功");
                User user = (User) result.getResultData();
                LoginUserConfig.setLoginUser(LoginActivity.this, mConfiguration, user);
                ActivityBuilder.getConfiguration(LoginActivity.this).setLoginKey(user.getLoginKey());

                UserBean userBean = new UserBean();
                userBean.setLogined("1");
                userBean.setPhone(user.getMobile());
                userBean.setLoginkey(user.getLoginKey());
                // Long.decode parses the timestamp string; a non-numeric string would throw
                // NumberFormatException here on the main thread.
                userBean.setDate(Long.decode(Utils.getTimeMilis()));
                userBean.setUid(user.getUid());
                RealmHelper.getInstance().updateUser(userBean);

                // Posting it sticky keeps the LoginET event for subscribers that register after
                // this activity has finished.
                EventBus.getDefault().postSticky(new LoginET());
                finish();
            } else {
                // Failure, including a null result, is reported through NetUtil.
                NetUtil.showResponseErrorMessage(LoginActivity.this, result);
            }
        }
    }


    private Handler mHandler;
    /**
     * The message value that getVerifycode sends to start the countdown handler.
     */
    private static final int MESSAGE_TYPE_START = 1;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the countdown from running on after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same cleanup on back press, after the base class has handled the press.
        mHandler.removeCallbacksAndMessages(null);
    }

}
