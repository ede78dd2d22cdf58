/*
 * Hosts the main tabbed screen, with a TabManager driving the radio group and starting on the tab
 * given by the INTENT_TYPE extra. On creation it may launch the guide screen, then starts the
 * version request and the work-status request, whose replies come back through the AppVersionView
 * and IsworkView callbacks below. The work-status reply is re-posted as a sticky EventBus event,
 * and MineMsgET events show or hide the mine badge image. The EventBus registration made in
 * onCreate is undone in onDestroy, and the guide flag is only marked as shown in onStop.
 */
package com.za.house;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.IsworkEvent;
import com.za.house.app.event.MineMsgET;
import com.za.house.config.CommonConfigUtil;
import com.za.house.manager.TabManager;
import com.za.house.manager.UpdateManager;
import com.za.house.model.AppVersionBean;
import com.za.house.netView.AppVersionView;
import com.za.house.netView.IsworkView;
import com.za.house.presenter.presenter.AppVersion;
import com.za.house.presenter.presenter.Iswork;
import com.za.house.presenter.presenter.Mine;
import com.za.house.presenter.presenterImpl.AppVersionImpl;
import com.za.house.presenter.presenterImpl.IsworkImpl;
import com.za.house.presenter.presenterImpl.MineImpl;
import com.za.house.ui.GuideAT;
import com.za.house.ui.base.BaseFragmentActivity;
import com.za.house.util.DateTools;
import com.za.house.util.VersionUntils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements AppVersionView, IsworkView {

    AppVersion appVersion;
    Iswork iswork;
    Mine mine;
    ImageView ivMine;
    private TabManager tabManager;
    private final String TAG = MainActivity.class.getSimpleName();

    public TabManager getTabManager() {
        return tabManager;
    }

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ivMine = findView(R.id.iv_mine);

        // The tab index defaults to 0 when the extra is absent. onNewIntent only stores a new
        // intent with setIntent and the tab is chosen here alone, so a reused instance keeps its
        // current tab.
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        tabManager = new TabManager(this, (RadioGroup) findView(R.id.main_rg));
        tabManager.setCurrentTab(type);

        if (CommonConfigUtil.isNeedShowGuide(self)) {
            //引导页
            Intent intent = new Intent(self, GuideAT.class);
            startActivity(intent);
        }

        appVersion = new AppVersionImpl(this);
        iswork = new IsworkImpl(this);
        mine = new MineImpl();
        String vname = VersionUntils.getLocalVersion(this);
        appVersion.appVersion(this, vname);
        iswork.iswork(this);
        // Registration comes after ivMine is looked up, so any MineMsgET delivered to
        // eventBusReceive finds the view already set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the personal-centre request repeats when
        // the user returns, but only while a logged-in user is stored in Realm.
        if (RealmHelper.getInstance().getLoginedUser() != null) {
            mine.index_center(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guide check in onCreate stays true until this activity first stops, for example when
        // GuideAT covers it, so the flag is saved only after the guide has been launched.
        if (CommonConfigUtil.isNeedShowGuide(self)) {
            CommonConfigUtil.setHadShowGuide(self);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private long lastDownTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                long currentTime = System.currentTimeMillis();
                // Two-press exit. Because lastDownTime starts at 0, the first press always shows
                // the toast and consumes the key. A press at t=0 followed by one at t=1500 ms
                // finishes the activity, while presses at t=0 and t=2500 only show the toast
                // again. Other keys and the finishing press return false.
                if (currentTime - lastDownTime > 2000) {
                    lastDownTime = currentTime;
                    Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_LONG).show();
                    return true;
                }
                finish();
            }
        }

        return false;
    }

    private boolean isSignOutApp = false;//默认按back键不需要退出应用

    /**
     * 点击back键不退出程序
     */
    @Override
    public void onBackPressed() {

        // Sends the whole task to the background instead of destroying this activity. finish only
        // follows when isSignOutApp is true.
        moveTaskToBack(true);
        if (isSignOutApp) {
            finish();
        }
    }

    public void gotoMallTab() {
        tabManager.setCurrentTab(TabManager.TAB_MALL);
    }

    public void gotoTab(int index) {
        tabManager.setCurrentTab(index);
    }


    @Override
    public void appVersionFaild() {

    }

    @Override
    public void appVersionSucceed(AppVersionBean appVersionBean) {
        // is_force 0 is an optional update, prompted at most once per calendar day using the
        // "time" value in prefs "app2". Any other value shows a forced dialog on every reply.
        if (appVersionBean.getIs_force() == 0) {
            if (!DateTools.isEqualDay(getSharedPreferences("app2", Activity.MODE_PRIVATE).getLong("time", 0))) {
                SharedPreferences p = getSharedPreferences("app2", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = p.edit();
                // The timestamp is stored before the dialog is shown, so dismissing the dialog
                // still suppresses the prompt until the next day. commit writes synchronously.
                editor.putLong("time", System.currentTimeMillis());
                editor.commit();
                UpdateManager um = new UpdateManager(this, appVersionBean.getDownload_url(), appVersionBean.getDescription(), false);
                um.showNoticeDialog(appVersionBean.getName());
            }
        } else {
            UpdateManager um = new UpdateManager(this, appVersionBean.getDownload_url(), appVersionBean.getDescription(), true);
            um.showNoticeDialog(appVersionBean.getName());
        }

    }

    @Override
    public void isworkFaild() {

    }

    @Override
    public void isworkSucceed(int isberider) {
        // Sticky posting keeps the latest IsworkEvent, so subscribers that register after the
        // reply arrives, such as tab pages created later, still receive it.
        EventBus.getDefault().postSticky(new IsworkEvent(isberider));
    }

    /**
     * MAIN thread mode is required here because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(MineMsgET mineMsgET) {
        if (mineMsgET.getHas()) {
            ivMine.setVisibility(View.VISIBLE);
        } else {
            ivMine.setVisibility(View.GONE);
        }
    }

}
