/*
 * Full-screen photo viewer that takes its title, image list and starting index from a sticky
 * HousePhotoET event rather than from the intent. onCreate binds the views with ButterKnife before
 * registering with EventBus, because registering delivers a pending sticky event at once and the
 * handler writes to those views. The handler fills the pager and keeps a "current/total" counter
 * in step with page changes, and the close control finishes the activity.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.za.house.R;
import com.za.house.app.event.HousePhotoET;
import com.za.house.ui.adapter.MyViewPagerAdapter;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.fragment.HousePhotoFM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousePhotoAT extends BaseActivity {
    ViewPager viewpager;
    LinearLayout llClose;
    TextView tvTitle;
    TextView tvDescribe;
    /**
     * Fragment管理器
     */
    FragmentManager mFragmentManager;

    List<HousePhotoFM> fragmentList = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_house_photo);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Target of the ButterKnife click bindings; only the close control has a case, and it ends the
     * activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, so the black status bar, light status text and keyboard handling are
        // set each time the screen becomes visible.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.black)//状态栏颜色
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(false)//状态栏字体是否深色，不写默认为亮色
                .init();
    }

    /**
     * 获取EventBus数据
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(final HousePhotoET event) {
        tvTitle.setText(event.getTitle());
        // The adapter must be set before setCurrentItem, otherwise there are no pages to jump to.
        viewpager.setAdapter(new MyViewPagerAdapter(this, event.getImgList()));
        viewpager.setCurrentItem(event.getPosition());
        // The counter counts from 1: starting at index 2 of 5 images shows "3/5". The two ints are
        // added before the string is joined, so it reads "3" and not "21".
        tvDescribe.setText(event.getPosition() + 1 + "/" + event.getImgList().size());
        // Keeps the counter in step with swipes, using the size of the image list from this event.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvDescribe.setText(position + 1 + "/" + event.getImgList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
