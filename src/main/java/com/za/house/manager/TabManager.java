/*
 * Drives the bottom tab bar. A RadioGroup check change is mapped to a tab index, and that index
 * selects one of five fragments created up front and kept in a SparseArray. Home is always
 * reachable. Every other tab needs a logged-in user from RealmHelper; a guest is sent back to home
 * and to the login screen. setTab swaps fragments by hiding the previous one and adding or showing
 * the next, and lastFragment and currentIndex carry that state between calls. The constructor also
 * registers with EventBus to receive MineTopColorET state on the main thread.
 */
package com.za.house.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.za.house.MainActivity;
import com.za.house.R;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.MineTopColorET;
import com.za.house.presenter.presenter.Mine;
import com.za.house.presenter.presenterImpl.MineImpl;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.tab.CustomerFragment;
import com.za.house.ui.tab.HomeFragment;
import com.za.house.ui.tab.MallFragment;
import com.za.house.ui.tab.MineFragment;
import com.za.house.ui.tab.RecommendFragment;
import com.za.house.util.ActivityToUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabManager implements RadioGroup.OnCheckedChangeListener {
    /**
     * These indices are both the keys of fluxFragmentSparseArray and the values accepted by setTab
     * and setCurrentTab.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MALL = 1;
    public static final int TAB_FLASH_SALES = 2;
    public static final int TAB_SHOP = 3;
    public static final int TAB_MINE = 4;
    Mine mine;
    RadioGroup radioGroup;
    RadioButton tab_home, tab_shopping, tab_user, tab_flashSales;
    TextView tab_store;
    ImmersionBar immersionBar;
    private Boolean mine_state = false;
    private Fragment lastFragment;
    private SparseArray<Fragment> fluxFragmentSparseArray = new SparseArray<>();
    /**
     * This starts at TAB_MINE rather than TAB_HOME, so the constructor's setTab(TAB_HOME) gets
     * past the same-index guard and actually attaches the home fragment.
     */
    private int currentIndex = TAB_MINE;
    private FragmentManager fragmentMn;
    private FragmentActivity fragmentActivity;

    public TabManager(FragmentActivity activity, RadioGroup radioGroup) {
        this.fragmentActivity = activity;
        this.radioGroup = radioGroup;
        radioGroup.setOnCheckedChangeListener(this);
        tab_home = radioGroup.findViewById(R.id.tab_home);
        tab_store = radioGroup.findViewById(R.id.tab_store);
        tab_shopping = radioGroup.findViewById(R.id.tab_shopping);
        tab_user = radioGroup.findViewById(R.id.tab_user);
        tab_flashSales = radioGroup.findViewById(R.id.tab_flashSales);
        fragmentMn = activity.getSupportFragmentManager();
        // All five fragments are created eagerly, but each is attached to fl_content only the
        // first time its tab is selected.
        fluxFragmentSparseArray.put(TAB_HOME, new HomeFragment());
        fluxFragmentSparseArray.put(TAB_MALL, new MallFragment());
        fluxFragmentSparseArray.put(TAB_FLASH_SALES, RecommendFragment.newInstance(0));
        fluxFragmentSparseArray.put(TAB_SHOP, new CustomerFragment());
        fluxFragmentSparseArray.put(TAB_MINE, new MineFragment());
        setTab(TAB_HOME);
        immersionBar = ImmersionBar.with(activity);
        EventBus.getDefault().register(this);
        mine = new MineImpl();

    }


    /**
     * Clicking the button instead of calling setTab sends the switch through onCheckedChanged, so
     * the login check applies. Clicking a radio button that is already checked does not change the
     * check, so no switch happens.
     */
    public void setCurrentTab(int index) {
        switch (index) {
            case TAB_HOME:
                tab_home.performClick();
                break;
            case TAB_MALL:
                tab_store.performClick();
                break;
            case TAB_FLASH_SALES:
                tab_flashSales.performClick();
                break;
            case TAB_SHOP:
                tab_shopping.performClick();
                break;
            case TAB_MINE:
                tab_user.performClick();
                break;
        }
    }

    public void setTab(int index) {
        // Reselecting the current tab is ignored, so no empty transaction is committed.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        FragmentTransaction fragmentTransaction = fragmentMn.beginTransaction();
        Fragment mFragment = fluxFragmentSparseArray.get(currentIndex);
        mFragment.setUserVisibleHint(true);
        // Trace: the constructor shows home by adding it alone, because lastFragment is null.
        // Tapping the mine tab then hides home and adds mine. Tapping home again takes the
        // already-added branch, which hides mine and shows home.
        if (!mFragment.isAdded()) {
            if (lastFragment != null) {
                lastFragment.setUserVisibleHint(false);
                // commitAllowingStateLoss does not throw if the switch happens after
                // onSaveInstanceState, but that change may not be restored later.
                fragmentTransaction.hide(lastFragment).add(R.id.fl_content, mFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.add(R.id.fl_content, mFragment).commitAllowingStateLoss();
            }
        } else {
            lastFragment.setUserVisibleHint(false);
            fragmentTransaction.hide(lastFragment).show(mFragment).commitAllowingStateLoss();
        }
        lastFragment = mFragment;
        fragmentTransaction.show(mFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // While a user is logged in, this runs on every check change before the tab is resolved,
        // including switches to home.
        if (RealmHelper.getInstance().getLoginedUser() != null) {
            mine.index_center(fragmentActivity);
        }
        if (checkId == R.id.tab_home) {
            setTab(TAB_HOME);
        } else {
            // A guest choosing any tab other than home never reaches setTab.
            if (RealmHelper.getInstance().getLoginedUser() == null) {
                toHome();
                return;
            }
            if (checkId == R.id.tab_flashSales) {
                setTab(TAB_FLASH_SALES);
            } else if (checkId == R.id.tab_shopping) {
                setTab(TAB_SHOP);
            } else if (checkId == R.id.tab_user) {
                setTab(TAB_MINE);
            } else if (checkId == R.id.tab_store) {
                setTab(TAB_MALL);
            }

        }
    }

    /**
     * The cast requires the host activity to be MainActivity. Home is selected before the login
     * screen opens, so a user who backs out without signing in lands on the home tab.
     */
    public void toHome() {
        ((MainActivity) fragmentActivity).gotoTab(TAB_HOME);
        ActivityToUtil.ActivityTo(fragmentActivity, LoginActivity.class);

    }

    /**
     * Delivered on the main thread. Only the most recent state is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(MineTopColorET topET) {
        mine_state = topET.getState();
    }

}
