/*
 * Settings screen: on create it shows the cache size and local version, and onViewClicked
 * dispatches each tapped row by its id. The rows close the screen, open web pages, open the
 * dialer, open feedback, confirm a cache clear or check for updates. The update check goes through
 * the AppVersion presenter, which answers through appVersionSucceed or appVersionFaild with this
 * activity as its view.
 */
package com.za.house.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.manager.UpdateManager;
import com.za.house.model.AppVersionBean;
import com.za.house.netView.AppVersionView;
import com.za.house.network.NetUtil;
import com.za.house.presenter.presenter.AppVersion;
import com.za.house.presenter.presenterImpl.AppVersionImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.view.TextPopup;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.DataCleanUtils;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;
import com.za.house.util.VersionUntils;

public class SettingAT extends BaseActivity implements AppVersionView{

    TextView tvCache;
    TextView tvVersion;
    TextView tvTitle;

    TextPopup textPopup;
    /**
     * Built in initView with this activity as the view that receives the update-check result.
     */
    AppVersion appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Reading the cache size can throw; a failure is only logged and leaves the label as the
        // layout set it.
        try {
            tvCache.setText(DataCleanUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is "v" followed by the local version, so a local version of 1.2 shows as
        // "v1.2".
        tvVersion.setText("v"+ VersionUntils.getLocalVersion(this));
        appVersion=new AppVersionImpl(this);
        tvTitle.setText("我的设置");
    }

    /**
     * An empty number shows a toast and returns; otherwise the dialer opens with the number filled
     * in, and a failure to start it is only logged.
     */
    private void callPhone(String phone) {
        if(TString.isEmpty(phone)){
            ToastUtil.showToast(this,"联系电话为空号!");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
            // The new-task flag starts the dialer activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appVersionSucceed(AppVersionBean appVersionBean) {
        // is_force 0 passes false as the last UpdateManager argument, and any other value passes
        // true; that argument is the only difference between the two branches.
        if(appVersionBean.getIs_force()==0)
            new UpdateManager(this,appVersionBean.getDownload_url(),appVersionBean.getDescription(),false).showNoticeDialog(appVersionBean.getName());
        else
            new UpdateManager(this,appVersionBean.getDownload_url(),appVersionBean.getDescription(),true).showNoticeDialog(appVersionBean.getName());
    }

    @Override
    public void appVersionFaild() {
        // Every failure callback, whatever its cause, shows the already-latest-version toast.
        ToastUtil.showShort("已经是最新版本！");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_use_help:
                WebActivity.startWeb(this, "使用帮助", NetUtil.getWebsitePrefix(getString(R.string.use_help)));
                break;
            case R.id.rl_call:
                callPhone("400-555-0100");
                break;
            case R.id.rl_about:
                WebActivity.startWeb(this, "关于我们", NetUtil.getWebsitePrefix(getString(R.string.about)));
                break;
            case R.id.rl_service:
                WebActivity.startWeb(this,"服务协议",NetUtil.getWebsitePrefix(getString(R.string.service)));
                break;
            case R.id.rl_opinion:
                ActivityToUtil.ActivityToWithType(this,FeedbackAT.class,2);
                break;
            case R.id.rl_clear:
                // The cache is cleared only from the right-hand confirm button; the left button
                // does nothing.
                textPopup=new TextPopup(this,"提示","您要清理缓存吗?","取消","确定");
                textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                    @Override
                    public void right() {
                        DataCleanUtils.clearAllCache(getBaseContext());
                        try {
                            // Reading the size again after clearing updates the label to whatever
                            // cache remains.
                            tvCache.setText(DataCleanUtils.getTotalCacheSize(SettingAT.this.getApplicationContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showShort("缓存已清理");
                    }
                    @Override
                    public void left() {}
                });
                textPopup.showPopupWindow();
                break;
            case R.id.rl_check_update:
                // The request sends the local version, and the result comes back through
                // appVersionSucceed or appVersionFaild.
                appVersion.appVersion(this,VersionUntils.getLocalVersion(this));
                break;
            default:break;
        }
    }
}
