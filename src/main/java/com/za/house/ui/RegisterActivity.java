/*
 * Runs a sign-up screen where the user enters name, phone, SMS code, password and an optional
 * invite code, and picks a gender. The code is requested over RxJava, and the form is submitted
 * through a background task. One User instance is shared by every step: the radio group writes its
 * sex, getVerifycode writes its mobile, and getRegister fills the rest before passing that same
 * object to RegisterExcuteTask. A successful code request sends the start message to the
 * VerifyCodeManager handler that drives the code button. A successful registration stores the
 * returned user as logged in and closes the screen with RESULT_OK.
 */
package com.za.house.ui;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.za.house.util.RegularUtils;
import com.za.house.util.StringUtils;
import com.za.house.util.ToastUtil;
import com.za.house.util.Utils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_verify;
    @BindView(R.id.iv_visual)
    ImageView iv_visual;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_recommend)
    EditText et_recommend;
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;

    private RadioButton rb_male;
    private RadioButton rb_female;

    /**
     * Handler taken from VerifyCodeManager for the code button. getVerifycode queues messages on
     * it, and failures, onBackPressed and onDestroy clear it.
     */
    private Handler mHandler;
    private IConfiguration iConfiguration;
    /**
     * Shared form model. The radio group, getVerifycode and getRegister all write into this one
     * object, and the registration task receives it as is.
     */
    private User user;
    /**
     * Flipped on every tap of iv_visual. The branch taken depends on its value before the flip.
     */
    private boolean showPassword = false;

    private static final int MESSAGE_TYPE_START = 1;    //开始倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        user = new User();
        iConfiguration = ActivityBuilder.getConfiguration(this);
        initView();
    }

    private void initView(){
        tvTitle.setText("用户注册");
        rgSelect.setOnCheckedChangeListener(this);
        // The handler has to exist before getVerifycode, onBackPressed or onDestroy use it, so it
        // is created during onCreate.
        mHandler = new VerifyCodeManager(this,btn_verify).getmHandler();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_male counts as 2, so checking rb_female gives sex 2.
        if(checkedId == R.id.rb_male){
            user.setSex(1);
        }else{
            user.setSex(2);
        }
    }

    // 注册验证
    public void getRegister(){

        // Checks run in form order and stop at the first failure with a toast. Nothing is sent
        // until every required field passes.
        if(TextUtils.isEmpty(et_username.getText().toString().trim())){
            ToastUtil.showToast(this,"用户名不能为空！");
            return;
        }
        // Names flagged by StringUtils.HasDigit are refused, and the toast says names may not
        // contain digits.
        if(StringUtils.HasDigit(et_username.getText().toString().trim())){
            ToastUtil.showToast(this,"用户名不能包含数字！");
            return;
        }
        user.setName(et_username.getText().toString());

        if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
            ToastUtil.showToast(this,"手机号不能为空！");
            return;
        }
        user.setMobile(et_phone.getText().toString());

        if(TextUtils.isEmpty(et_code.getText().toString().trim())){
            ToastUtil.showToast(this,"验证码不能为空！");
            return;
        }
        // The code is stored on the User as an int, not as text.
        user.setVerifyCode(Integer.parseInt(et_code.getText().toString()));

        String pwd = et_pw.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.showToast(this,"密码不能为空！");
            return;
        }else if(!RegularUtils.decPwd(pwd)) {
            ToastUtil.showToast(this, "请输入6-16位由数字组成的密码！");
            return;
        }else{
            user.setPassword(pwd);
        }

        // The invite code is optional. Blank input skips the setter entirely.
        if(!TextUtils.isEmpty(et_recommend.getText().toString().trim())) {
            user.setInviteCode(Integer.parseInt(et_recommend.getText().toString().trim()));
        }
        // On HONEYCOMB and later the task runs on the app's ThreadExecutor. Older platforms use
        // plain execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new RegisterExcuteTask(user).executeOnExecutor(ThreadExecutor.getExecutor());
        } else {
            new RegisterExcuteTask(user).execute();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_register, R.id.iv_clear1, R.id.iv_clear2, R.id.iv_visual, R.id.ll_left,R.id.rl_select})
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
            case R.id.btn_code:
                getVerifycode();
                break;
            // Each tap applies the branch for the current showPassword value and then flips it, so
            // taps alternate between the two drawables and transformation methods.
            case R.id.iv_visual:
                if (showPassword) {
                    iv_visual.setImageDrawable(getResources().getDrawable(R.drawable.icon_show_password));
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    // Puts the cursor after the last character once the transformation method has
                    // changed.
                    et_pw.setSelection(et_pw.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    iv_visual.setImageDrawable(getResources().getDrawable(R.drawable.icon_hide_password));
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    et_pw.setSelection(et_pw.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.btn_register:
                getRegister();
                break;

        }
    }

    public void getVerifycode() {
        // Only the phone field is needed to request a code. It is also copied into user, so a
        // later registration carries the same number.
        if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
            ToastUtil.showToast(this,"手机号不能为空！");
            return;
        }
        user.setMobile(et_phone.getText().toString());
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the button and handler are touched.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e,
                        UserConnector.getVerifycode(RegisterActivity.this, user.getMobile(), 2));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // A null or unsuccessful result makes the button clickable again, drops
                        // any queued handler messages and shows the response error.
                        if (responseResult == null || !responseResult.isSuccess()) {
                            btn_verify.setEnabled(true); // 恢复成未发送状态
                            mHandler.removeCallbacksAndMessages(null);
                            NetUtil.showResponseErrorMessage(RegisterActivity.this, responseResult);
                        } else {
                            // Result data is cast to int. Only 1 sends the start message and
                            // disables the button; any other value leaves the button as it is.
                            int verifycode = (int) responseResult.getResultData();
                            if (verifycode == 1){
                                mHandler.sendEmptyMessage(MESSAGE_TYPE_START);
                                btn_verify.setEnabled(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error resets the button and handler in the same way as a failed
                    // result, but shows no message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        btn_verify.setEnabled(true); // 恢复成未发送状态
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing pending messages stops queued handler work from reaching the button after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back clears the handler queue as well, after super has run.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Background task that sends the filled User to UserConnector.regist and, on success, records
     * the returned user as the logged-in user.
     */
    private class RegisterExcuteTask extends ProgressAsyncTask<Void, Void, ResponseResult> {

        /**
         * The same User reference that getRegister filled.
         */
        private User userData;

        public RegisterExcuteTask(User userData) {
            super(RegisterActivity.this);
            this.userData = userData;
        }

        @Override
        protected ResponseResult doInBackground(Void... params) {
            // Runs off the main thread. On success it stores the login user, writes a UserBean
            // through RealmHelper and posts LoginET, then returns the result for onPostExecute.
            ResponseResult result = UserConnector.regist(RegisterActivity.this,userData);
            if (result != null && result.isSuccess()) {
                User user = (User) result.getResultData();
                LoginUserConfig.setLoginUser(RegisterActivity.this, iConfiguration, user);
                UserBean userBean = new UserBean();
                userBean.setLogined("1");
                userBean.setPhone(user.getMobile());
                userBean.setLoginkey(user.getLoginKey());
                // Utils.getTimeMilis yields a String, so Long.decode turns it into the long the
                // bean takes.
                userBean.setDate(Long.decode(Utils.getTimeMilis()));
                userBean.setUid(user.getUid());
                RealmHelper.getInstance().updateUser(userBean);
                // A sticky post keeps the latest LoginET available to subscribers that register
                // later.
                EventBus.getDefault().postSticky(new LoginET());

            }
            return result;
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            super.onPostExecute(result);
            // On the main thread, a success shows a toast, stores the login user and UserBean as
            // doInBackground does, and also sets the login key on the configuration. A null or
            // failed result goes to NetUtil's error display.
            if (result != null && result.isSuccess()) {
                ToastUtil.showToast(RegisterActivity.this, "注册成功");
                User user = (User) result.getResultData();
                LoginUserConfig.setLoginUser(RegisterActivity.this, iConfiguration, user);
                ActivityBuilder.getConfiguration(RegisterActivity.this).setLoginKey(user.getLoginKey());
                UserBean userBean = new UserBean();
                userBean.setLogined("1");
                userBean.setPhone(user.getMobile());
                userBean.setLoginkey(user.getLoginKey());
                userBean.setDate(Long.decode(Utils.getTimeMilis()));
                userBean.setUid(user.getUid());
                RealmHelper.getInstance().updateUser(userBean);
                EventBus.getDefault().postSticky(new LoginET());
                // The result is set before finish so the calling screen receives RESULT_OK.
                RegisterActivity.this.setResult(RESULT_OK);
                RegisterActivity.this.finish();
            }else{
                NetUtil.showResponseErrorMessage(RegisterActivity.this, result);
            }
        }
    }
}
