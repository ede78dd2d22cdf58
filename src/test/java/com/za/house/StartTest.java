package com.za.house;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.za.house.ui.GuideAT;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.tab.MallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the start, the guide on the first run only, the update check, and the tabs that need a login. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsHomeFromServer() {
        // setup() runs create through resume in one call; the controller is kept because launch()
        // returns only the activity, and the teardown below needs the controller.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        started(GuideAT.class);
        waitFor(() -> visibleText(main.findViewById(R.id.fl_content)).contains("阳光花园"));
        assertTrue(visibleText(main.findViewById(R.id.fl_content)).contains("江景华府"));
        // With no newer version on the server, the update check must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        first.pause().stop().destroy();

        start(MainActivity.class, null);
        Intent next;
        // Drains every intent started since; any one naming GuideAT fails the test.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(GuideAT.class.getName()));
        }
    }

    @Test
    public void newerVersionOffersUpdate() {
        server.setLatestVersion("9.9.9");
        try {
            launch();
            // The dialog comes only after the update check answers, so the test waits until it
            // exists and is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // alertTitle is the support AlertDialog's title view; the title joins a fixed label
            // and the server's version, here 9.9.9.
            assertEquals("发现新版本 ：9.9.9", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        } finally {
            server.setLatestVersion(BuildConfig.VERSION_NAME);
        }
    }

    @Test
    public void tabsNeedLogin() {
        MainActivity main = launch();
        click(main, R.id.tab_store);
        started(LoginActivity.class);
        // The refused tab must not stay checked; the selection falls back to home.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tab_home)).isChecked());

        String mobile = loginNewUser(main);
        assertEquals(View.GONE, main.findViewById(R.id.iv_mine).getVisibility());
        server.invite(mobile, freshMobile(), "孙九");
        click(main, R.id.tab_store);
        // The icon changes only after the server answers, hence waitFor instead of an immediate
        // check.
        waitFor(() -> main.findViewById(R.id.iv_mine).getVisibility() == View.VISIBLE);
        boolean mallShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // |= keeps a true found earlier in the loop, so any visible MallFragment among the
            // fragments passes.
            mallShown |= f instanceof MallFragment && f.isVisible();
        }
        assertTrue(mallShown);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly; the first press only shows the toast and keeps the
        // activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
