/*
 * Profile screen whose text fields load from the Personaldata presenter on every onStart, while
 * the avatar loads once from the Mine data request. Rows open InputActivity with a type code and
 * the last loaded bean, or open UpdataBankAT or ResetPasswordAT. The avatar row picks an image,
 * uploads it as Base64 through the UserInfo presenter, and shows it on success. Logout and a
 * SignOutET from the event bus both go through signOut, which clears LoginUserConfig, calls
 * RealmHelper.setAllUserNoLogin and finishes with RESULT_OK. The activity registers with EventBus
 * in initView and unregisters in onDestroy.
 */
package com.za.house.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.SignOutET;
import com.za.house.base.BaseAT;
import com.za.house.config.LoginUserConfig;
import com.za.house.model.PersonaldataBean;
import com.za.house.model.User;
import com.za.house.netView.PersonaldataView;
import com.za.house.netView.UserInfoView;
import com.za.house.network.connector.UserConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.presenter.presenter.Personaldata;
import com.za.house.presenter.presenter.UserInfo;
import com.za.house.presenter.presenterImpl.PersonaldataImpl;
import com.za.house.presenter.presenterImpl.UserInfoImpl;
import com.za.house.ui.widget.glide.GlideCircleTransform;
import com.za.house.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile: avatar upload, the editable fields (through InputActivity), password, bank card and
 * logout. A logout (here or after a password change) ends with RESULT_OK.
 */
public class UserInfoAT extends BaseAT implements UserInfoView, PersonaldataView {

    /**
     * Request code that onActivityResult matches to the image picker.
     */
    private static final int REQUEST_IMAGE = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    UserInfo userInfo;
    Personaldata personaldata;
    /**
     * Last profile loaded by personaldataSucceed and handed to InputActivity; it is null if a row
     * is tapped before the first load returns.
     */
    PersonaldataBean bean;
    /**
     * Kept from the picker result so uploadimgSucceed can show the same image once the server
     * accepts it.
     */
    Uri avatarUri;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_user_info);
    }

    @Override
    public void initPresenter() {
        userInfo = new UserInfoImpl(this);
        personaldata = new PersonaldataImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("个人资料");
        // Registered here and unregistered in onDestroy, so a SignOutET posted while the activity
        // exists reaches eventBusReceive.
        EventBus.getDefault().register(this);
        getAvatar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every return, so edits made in InputActivity or UpdataBankAT show.
        personaldata.personaldata(this);
    }

    @OnClick({R.id.ll_left, R.id.rl_avatar, R.id.rl_name, R.id.rl_intro, R.id.rl_identity, R.id.rl_bank, R.id.rl_password, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_avatar:
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Accepts any image type; the picked Uri arrives in onActivityResult under
                // REQUEST_IMAGE.
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.rl_name:
                // The number passed to InputActivity selects which field it edits: 1, 2 and 3 go
                // with the name, intro and identity rows.
                InputActivity.startInputActivity(this, 1, "用户名", bean);
                break;
            case R.id.rl_intro:
                InputActivity.startInputActivity(this, 2, "个人简介", bean);
                break;
            case R.id.rl_identity:
                InputActivity.startInputActivity(this, 3, "身份认证", bean);
                break;
            case R.id.rl_bank:
                startActivity(new Intent(this, UpdataBankAT.class));
                break;
            case R.id.rl_password:
                startActivity(new Intent(this, ResetPasswordAT.class));
                break;
            case R.id.tv_logout:
                userInfo.logout(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null Intent or a result without a Uri is ignored and leaves
        // avatarUri unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            avatarUri = data.getData();
            // The image goes up as Base64 text in the JSON body.
            try {
                InputStream in = getContentResolver().openInputStream(avatarUri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copied in 8 KB chunks until read returns -1, so the whole file is in memory
                // before encoding.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // NO_WRAP keeps the Base64 text on one line, without the line breaks the DEFAULT
                // flag inserts every 76 characters.
                userInfo.uploadimg(this, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                ToastUtil.showShort("图片读取失败");
            }
        }
    }

    // The avatar comes with the Mine data (/app/User/index), as on the Mine tab.
    private void getAvatar() {
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the view can be touched.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> subscriber) throws Exception {
                RxjavaUtil.requestNormalAndComplete(subscriber, UserConnector.getMineData(UserInfoAT.this));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult result) throws Exception {
                        // Only a successful result with data updates the avatar; errors go to the
                        // empty error consumer and are dropped.
                        if (result != null && result.isSuccess() && result.getResultData() != null) {
                            showAvatar(((User) result.getResultData()).getHeadLogo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    private void showAvatar(Object model) {
        // The null check skips loading when the view field is no longer set.
        if (ivAvatar != null) {
            Glide.with(this).load(model).transform(new GlideCircleTransform(this)).into(ivAvatar);
        }
    }

    // Unset fields arrive as the text "null".
    private String text(String value, String empty) {
        // Example: null, "" and "null" all show the fallback, so an unset real name reads 未认证
        // rather than the word null.
        return value == null || value.length() == 0 || value.equals("null") ? empty : value;
    }

    @Override
    public void personaldataSucceed(PersonaldataBean data) {
        bean = data;
        tvName.setText(text(data.getName(), ""));
        tvIntro.setText(text(data.getIntro(), ""));
        tvIdentity.setText(text(data.getReal_name(), "未认证"));
        tvBank.setText(text(data.getBank_card(), "未绑定"));
    }

    @Override
    public void personaldataFaild() {
    }

    @Override
    public void logoutSucceed() {
        signOut();
    }

    @Override
    public void logoutFaild() {
    }

    @Override
    public void uploadimgSucceed() {
        ToastUtil.showShort("头像上传成功");
        showAvatar(avatarUri);
    }

    @Override
    public void uploadimgFaild() {
    }

    // Posted by ResetPasswordAT after a password change: the user signs in again.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(SignOutET event) {
        signOut();
    }

    private void signOut() {
        // The order is stored login first, then the database flags, then RESULT_OK, so the caller
        // gets the result as this screen closes.
        LoginUserConfig.logout(this);
        RealmHelper.getInstance().setAllUserNoLogin();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further SignOutET events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
