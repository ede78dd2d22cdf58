/*
 * One screen edits four kinds of user data, chosen by the INTENT_TYPE extra: 1 nickname, 2 intro,
 * 3 real-name verification and 4 bank card. The current user record arrives as a sticky
 * UserInputET event. onCreate registers with EventBus before initView, so user is set before
 * initView reads it to prefill the fields. showInfo then sets hints, length limits and which input
 * layout is visible. Saving validates the input for the current type, sends the matching
 * UserConnector request on an IO thread and closes the screen on success, returning the card
 * number as a result for type 4.
 */
package com.za.house.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.za.house.R;
import com.za.house.app.event.UserInputET;
import com.za.house.model.PersonaldataBean;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.UserConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.EditTextUtils;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.RegularUtils;
import com.za.house.util.StringUtils;
import com.za.house.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputActivity extends BaseActivity implements View.OnClickListener {

    TextView tvNum;
    private int type;
    private String title;
    private EditText et_input;
    private EditText et_real_name;
    private EditText et_identity_code;
    private EditText et_card_name;
    private EditText et_card_code;
    private TextView tv_title;
    private Button btn_save;
    private RelativeLayout rl_input;
    private LinearLayout ll_input;
    private LinearLayout ll_card;
    /**
     * Set only by eventBusReceive; initView reads it for types 1 to 4, so a caller has to make a
     * UserInputET event available, as the four-argument startInputActivity does.
     */
    private PersonaldataBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView: registering delivers a pending sticky UserInputET on this
        // main thread straight away, which sets user.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        // initIntent runs first because initView and showInfo both branch on type, and initView
        // also uses title.
        initIntent();
        initView();
        showInfo();
    }

    private void initIntent() {
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        title = getIntent().getStringExtra("INTENT_TYPE_STR");
    }

    /**
     * Runs after initView, so the views it configures have already been looked up.
     */
    public void showInfo() {
        //1 昵称 2 个人简介   3  实名认证    4 添加卡号

        if (type == 1) {
            et_input.setHint("请输入用户名");
        } else if (type == 2) {
            et_input.setHint("请输入个人简介内容");
            // The length filter caps the intro at 50 characters, the same 50 the remaining-count
            // text starts from.
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            et_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The count is recomputed from the whole text, so 12 typed characters leave 38
                    // remaining.
                    int number = 50 - et_input.getText().toString().length();
                    tvNum.setText("剩余" + number + "字");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            tvNum.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            // Types 3 and 4 hide the single-field row and show their own two-field layout instead.
            rl_input.setVisibility(View.GONE);
            ll_input.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            rl_input.setVisibility(View.GONE);
            ll_card.setVisibility(View.VISIBLE);
            // The card number field accepts at most 19 characters.
            et_card_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

        }
    }

    private void initView() {
        findViewAndClick(R.id.iv_back, this);
        btn_save = findViewAndClick(R.id.btn_save, this);
        tv_title = findView(R.id.tv_title);
        if (title != null) {
            tv_title.setText(title);
        }

        et_input = findView(R.id.et_input);
        et_real_name = findView(R.id.et_real_name);
        et_identity_code = findView(R.id.et_identity_code);
        et_card_name = findView(R.id.et_card_name);
        et_card_code = findView(R.id.et_card_code);
        ll_input = findView(R.id.ll_input);
        rl_input = findView(R.id.rl_input);
        ll_card = findView(R.id.ll_input_card);
        tvNum = findView(R.id.tv_num);

        if (type == 1) {
            // A stored value can be the literal text "null", which is shown as an empty field
            // instead of the word.
            if (user.getName().equals("null")) {
                et_input.setText("");
            } else {
                et_input.setText(user.getName());
            }
            EditTextUtils.setLastSelection(et_input);
        } else if (type == 2) {
            if (user.getIntro().equals("null")) {
                et_input.setText("");
            } else {
                et_input.setText(user.getIntro());
                // The counter is set directly here because the text watcher is only added later,
                // in showInfo; for example, a 20-character intro shows 30 remaining.
                int number = 50 - user.getIntro().length();
                tvNum.setText("剩余" + number + "字");
            }
            EditTextUtils.setLastSelection(et_input);


        } else if (type == 3) {
            if (user.getReal_name() != null && !user.getReal_name().equals("null")) {
                et_real_name.setText(user.getReal_name());
            } else {
                et_real_name.setText("");
            }
            if (user.getIdentity().equals("null")) {
                et_identity_code.setText("");
            } else {
                et_identity_code.setText(user.getIdentity());
            }
            EditTextUtils.setLastSelection(et_real_name);

        } else if (type == 4) {
            if (user.getAccount_name() == null || user.getAccount_name().equals("null")) {
                et_card_name.setText("");
            } else {
                et_card_name.setText(user.getAccount_name());
            }
            if (user.getBank_card().equals("null")) {
                et_card_code.setText("");
            } else {
                et_card_code.setText(user.getBank_card());
                EditTextUtils.setLastSelection(et_card_code);

            }

        }
    }


    /**
     * 启动本Activity
     *
     * @param context 上下文环境
     * @param type    添加卡号:4,用户昵称：1，个人简介：2，实名认证：3，
     */
    public static void startInputActivity(Activity context, int type, String title) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_TYPE_STR", title);
        context.startActivity(intent);

    }

    /**
     * 启动本Activity
     *
     * @param context 上下文环境
     * @param type    添加卡号:4,用户昵称：1，个人简介：2，实名认证：3，
     */
    public static void startInputActivity(Activity context, int type, String title, PersonaldataBean user) {
        // Without a user there is nothing to prefill, so the screen is not opened at all.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_TYPE_STR", title);
        context.startActivity(intent);
        // The event is posted right after startActivity; the new activity's onCreate runs later on
        // the main thread and receives it when it registers.
        EventBus.getDefault().postSticky(new UserInputET(user));


    }

    /**
     * 启动本Activity
     *
     * @param context 上下文环境
     * @param type    添加卡号:4,用户昵称：1，个人简介：2，实名认证：3，
     */
    public static void startInputActivityResult(Activity context, int type, String title, int requestCode) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_TYPE_STR", title);
        // This variant posts no user event, so the opened screen gets a user only if EventBus
        // still holds a sticky UserInputET.
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeybordSUtil.closeKeybord(et_card_name, this);
                finish();
                break;
            case R.id.btn_save:
                KeybordSUtil.closeKeybord(et_card_name, this);
                // For type 4 the two extra fields are the card holder and the card number;
                // otherwise they are the real name and identity number. et_input carries the value
                // for types 1 and 2.
                if (type == 4) {
                    saveData(et_input.getText().toString(), type, et_card_name.getText().toString(), et_card_code.getText().toString());
                } else {
                    saveData(et_input.getText().toString(), type, et_real_name.getText().toString(), et_identity_code.getText().toString());
                }

                break;
        }
    }

    /**
     * Checks run first and return after a toast at the first failure, so only input that passes
     * them reaches the request. A type outside 1 to 4 skips every check, and subscribe then sends
     * no request.
     */
    public void saveData(final String inputData, final int type, final String name, final String identityCode) {
        //1 昵称 2 个人简介   3  实名认证    4 添加卡号

        if (type == 1) {
            if (TextUtils.isEmpty(inputData)) {
                ToastUtil.showToast(this, "用户名不能为空！");
                return;

            } else if (StringUtils.HasDigit(inputData)) {
                ToastUtil.showToast(this, "用户名不能包含数字！");
                return;
            }

        } else if (type == 2) {
            if (TextUtils.isEmpty(inputData)) {
                ToastUtil.showToast(this, "个人简介不能为空！");
                return;
            }

        } else if (type == 3) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(this, "名字不能为空！");
                return;
            } else if (!RegularUtils.decName(name)) {
                ToastUtil.showToast(this, "请输入2-6位纯中文姓名！");
                return;
            }
            if (TextUtils.isEmpty(identityCode)) {
                ToastUtil.showToast(this, "身份证号码不能为空！");
                return;
            } else if (!RegularUtils.decIDCard(identityCode)) {
                ToastUtil.showToast(this, "请输入正确身份证号码！");
                return;
            }


        } else if (type == 4) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(this, "持卡人不能为空！");
                return;
            } else if (!RegularUtils.decName(name)) {
                ToastUtil.showToast(this, "请输入2-6位纯中文姓名！");
                return;
            }
            if (TextUtils.isEmpty(identityCode)) {
                ToastUtil.showToast(this, "卡号不能为空！");
                return;
            } else if (!RegularUtils.decBankCard(identityCode)) {
                ToastUtil.showToast(this, "请输入正确的银行卡号！");
                return;
            }

        }

        // The request is picked inside subscribe, so it runs on the IO thread set below; for type
        // 4, identityCode holds the card number.
        Flowable<ResponseResult> flowable = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> flowableEmitter) throws Exception {
                if (type == 1) {
                    RxjavaUtil.requestNormalAndComplete(flowableEmitter, UserConnector.resetUserName(InputActivity.this, inputData));
                } else if (type == 2) {
                    RxjavaUtil.requestNormalAndComplete(flowableEmitter, UserConnector.resetUserIntro(InputActivity.this, inputData));
                } else if (type == 3) {
                    RxjavaUtil.requestNormalAndComplete(flowableEmitter, UserConnector.verifyIdentity(InputActivity.this, name, identityCode));
                } else if (type == 4) {
                    RxjavaUtil.requestNormalAndComplete(flowableEmitter, UserConnector.resetCard(InputActivity.this, name, identityCode));

                }


            }
        });


        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // On success the server's text is shown and the screen closes; only type 4
                        // also returns RESULT_OK with the card number under INTENT_TYPE_STR, for
                        // callers that used startInputActivityResult.
                        if (responseResult != null && responseResult.isSuccess()) {
                            ToastUtil.showToast(InputActivity.this, responseResult.getText());
                            if (type == 4) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("INTENT_TYPE_STR", identityCode);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                finish();

                            }
                        } else {
                            // Any other result shows the error message and keeps the screen open
                            // for another try.
                            NetUtil.showResponseErrorMessage(InputActivity.this, responseResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Stream errors end here with no message, and the screen stays open.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * 获取EventBus数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(final UserInputET event) {
        // Only stores the user; the fields are filled from it in initView.
        user = event.getUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }


}
