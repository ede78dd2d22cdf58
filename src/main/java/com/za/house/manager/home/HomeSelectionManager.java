/*
 * Handles the home screen's six selection tiles: the constructor finds six labels and six tile
 * layouts in the given view, makes itself each tile's click listener and registers with the
 * default EventBus, so destroy must be called later to unregister it. onClick picks a destination
 * by tile id, and the ll_03 tile passes along the regionId that setRegionId keeps current. The
 * ll_04 and ll_05 tiles open another installed app, and when it is missing fall back first to an
 * app-store app's detail page for it and then to a fixed web page.
 */
package com.za.house.manager.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.app.event.IsworkEvent;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.SalesControlAT;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.LoginUtils;
import com.za.house.util.PackUtils;
import com.za.house.view.BuildingPosterActivity;
import com.za.house.view.ChooseCityActivity;
import com.za.house.view.CommisionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSelectionManager implements View.OnClickListener {
    private View view;
    private Activity activity;
    private ImageView[] ivs;
    private TextView[] tvs;
    private LinearLayout[] ll;
    /**
     * Replaced through setRegionId whenever HomeManager.update runs, and read only when the ll_03
     * tile opens SalesControlAT.
     */
    private int regionId;

    private String HE_SHENG_HUO_URL = "http://app.example/appdown/down.html";
    private String HE_SHENG_HUO_PACKNAME = "cn.net.cyberway.hosponlife.main";
    private String HE_SHENG_HUO_MAIN_CLASS_NAME = ".MainActivity";
    private String HE_SHENG_HUO_DOWN_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.net.cyberway.hosponlife.main";
    private String HUAWEI_HE_SHENG_HUO_DOWN_URL = "https://appstore.huawei.com/app/C100015401";

    /**
     * Package name, class suffix and fallback URLs for the ll_04 tile; the suffix is appended to
     * the package to form the full activity class name.
     */
    private String ZHU_JIANG_REN_SOU_DOWN_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=chen.anew.com.zhujiang";
    private String HUAWEI_ZHU_JIANG_REN_SOU_DOWN_URL = "https://appstore.huawei.com/app/C10621968";
    private String ZHU_JIANG_REN_SOU_PACKNAME = "chen.anew.com.zhujiang";
    private String ZHU_JIANG_REN_SOU_MAIN_CLASS_NAME = ".activity.MainActivity";
    private String YING_YONG_BAO_PACKNAME = "com.tencent.android.qqdownloader";

    /**
     * v must contain all six tiles, because the loop below calls setOnClickListener on each one
     * found. The ll ids here are the same ids onClick switches on.
     */
    public HomeSelectionManager(Activity activity, View v, int regionId) {
        this.activity = activity;
        this.regionId = regionId;
        tvs = new TextView[6];
        tvs[0] = (TextView) v.findViewById(R.id.tv_0);
        tvs[1] = (TextView) v.findViewById(R.id.tv_1);
        tvs[2] = (TextView) v.findViewById(R.id.tv_2);
        tvs[3] = (TextView) v.findViewById(R.id.tv_3);
        tvs[4] = (TextView) v.findViewById(R.id.tv_4);
        tvs[5] = (TextView) v.findViewById(R.id.tv_5);
        ll = new LinearLayout[6];
        ll[0] = (LinearLayout) v.findViewById(R.id.ll_0);
        ll[1] = (LinearLayout) v.findViewById(R.id.ll_01);
        ll[2] = (LinearLayout) v.findViewById(R.id.ll_02);
        ll[3] = (LinearLayout) v.findViewById(R.id.ll_03);
        ll[4] = (LinearLayout) v.findViewById(R.id.ll_04);
        ll[5] = (LinearLayout) v.findViewById(R.id.ll_05);
        for (int i = 0; i < ll.length; i++) {
            ll[i].setOnClickListener(this);
        }
        // The handler below is sticky, so the last IsworkEvent posted is delivered right after
        // this registration as well as on later posts.
        EventBus.getDefault().register(this);
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }


    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_0:
                activity.startActivity(new Intent(activity, ChooseCityActivity.class));
                break;
            case R.id.ll_01:
                // CommisionActivity opens only for a logged-in user; otherwise the login screen
                // opens instead.
                if (!LoginUtils.isLogin(activity)) {
                    ActivityToUtil.ActivityTo(activity, LoginActivity.class);
                } else {
                    activity.startActivity(new Intent(activity, CommisionActivity.class));
                }
                break;
            case R.id.ll_02:
                activity.startActivity(new Intent(activity, BuildingPosterActivity.class));
                break;
            // sell_manage
            case R.id.ll_03:
                // The region travels as an int extra under the key "regionId".
                activity.startActivity(new Intent(activity, SalesControlAT.class).putExtra("regionId", regionId));
                break;
            case R.id.ll_04:
                //珠江人搜
                if (PackUtils.isApplicationAvilible(activity, ZHU_JIANG_REN_SOU_PACKNAME)) {
                    Intent intent01 = new Intent(Intent.ACTION_MAIN);
                    // ComponentName needs the full class name, so the package name is prefixed to
                    // the class suffix.
                    ComponentName cn = new ComponentName(ZHU_JIANG_REN_SOU_PACKNAME,
                            ZHU_JIANG_REN_SOU_PACKNAME + ZHU_JIANG_REN_SOU_MAIN_CLASS_NAME);
                    intent01.setComponent(cn);
                    activity.startActivity(intent01);
                } else {
                    // If the app-store app is installed, the target's detail page opens in it;
                    // otherwise the fixed download URL is opened with ACTION_VIEW by whatever app
                    // handles it.
                    if (PackUtils.isApplicationAvilible(activity, YING_YONG_BAO_PACKNAME)) {
                        PackUtils.launchAppDetail(activity, ZHU_JIANG_REN_SOU_PACKNAME, YING_YONG_BAO_PACKNAME);
                    } else {
                        Uri uri = Uri.parse(
                                HUAWEI_ZHU_JIANG_REN_SOU_DOWN_URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                }
                break;
            case R.id.ll_05:
                if (PackUtils.isApplicationAvilible(activity, HE_SHENG_HUO_PACKNAME)) {
                    // Unlike ll_04, this tile asks the package manager for the app's launch intent
                    // and starts it in a new task.
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(
                            HE_SHENG_HUO_PACKNAME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // Same two-step fallback as ll_04, with this app's package and download URL.
                    if (PackUtils.isApplicationAvilible(activity, YING_YONG_BAO_PACKNAME)) {
                        PackUtils.launchAppDetail(activity, HE_SHENG_HUO_PACKNAME, YING_YONG_BAO_PACKNAME);
                    } else {
                        Uri uri = Uri.parse(
                                HUAWEI_HE_SHENG_HUO_DOWN_URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                }
                break;

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(IsworkEvent isworkEvent) {
        isworkEvent.getIs_work();
    }


}
