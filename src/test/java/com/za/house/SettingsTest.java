/*
 * Robolectric tests of the settings screen opened from the Mine tab: cache size and clearing, the
 * about page and dial intent, the version check with download and hand-off to the installer, and
 * the feedback and complaint form. Each test launches the app, logs in a new user and opens
 * settings through openSettings; stored results are checked against the test server.
 */
package com.za.house;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.za.house.ui.FeedbackAT;
import com.za.house.ui.SettingAT;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static com.za.house.MineTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37–J38: settings (cache, update, pages, call) and feedback. */
public class SettingsTest extends AppTest {

    private static SettingAT openSettings(MainActivity main) {
        // Clicks the settings row on the Mine page, then waits for SettingAT to start.
        clickView(openMine(main).findViewById(R.id.rl_setting));
        return next(SettingAT.class);
    }

    @Test
    public void settingsClearCacheAndOpenPages() throws Exception {
        MainActivity main = launch();
        loginNewUser(main);
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // 3072 zero bytes are 3072 / 1024 = 3 KB, so the cache size shown, in K, must be at
            // least 3.
            out.write(new byte[3072]);
        }
        SettingAT settings = openSettings(main);
        assertEquals("v1.0.19", text(screen(settings), R.id.tv_version));
        assertTrue(Double.parseDouble(text(screen(settings), R.id.tv_cache).replace("K", "")) >= 3);
        click(settings, R.id.rl_clear);
        // Clearing first asks in a popup window, and tv_right confirms it.
        clickView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right));
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00K", text(screen(settings), R.id.tv_cache));

        click(settings, R.id.rl_about);
        // The about page's address is built from the test server's base URL.
        assertEquals(server.url() + "/chat/Article/about", started(WebActivity.class).getStringExtra(WebActivity.URL));
        click(settings, R.id.rl_call);
        Intent dial = startedWith(Intent.ACTION_DIAL);
        assertEquals(Uri.parse("tel:400-555-0100"), dial.getData());
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = launch();
        loginNewUser(main);
        SettingAT settings = openSettings(main);
        click(settings, R.id.rl_check_update);
        waitForToast("已经是最新版本！");

        // The server now reports a newer version; finally restores 1.0.19 so later tests see no
        // update.
        server.setLatestVersion("1.0.20");
        try {
            click(settings, R.id.rl_check_update);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(visibleText(notice.getWindow().getDecorView()).contains("发现新版本 ：1.0.20\n"));
            // Granting the storage permission and the install-packages ability lets the flow reach
            // the installer without a prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
            clickView(notice.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent install = startedWith(Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI from the app's file provider, not a raw file path.
            // That path maps to the updateAPK folder of external storage, checked below.
            assertEquals("com.za.house.fileprovider", install.getData().getAuthority());
            assertEquals("/update_apk/apkName.apk", install.getData().getPath());
            File apk = new File(android.os.Environment.getExternalStorageDirectory(), "updateAPK/apkName.apk");
            // The downloaded file holds exactly the bytes the server serves for 1.0.20.
            assertEquals("stand-in package 1.0.20", new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.setLatestVersion("1.0.19");
        }
    }

    /** Waits until an activity is started with this action. */
    private static Intent startedWith(String action) {
        // Waits until an activity has been started with this exact action and returns its intent.
        return startedMatching(i -> action.equals(i.getAction()));
    }

    @Test
    public void feedbackIsStored() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        SettingAT settings = openSettings(main);
        click(settings, R.id.rl_opinion);
        FeedbackAT feedback = next(FeedbackAT.class);
        assertEquals("意见反馈", text(screen(feedback), R.id.tv_title));
        type(feedback, R.id.et_contact, mobile);
        click(feedback, R.id.btn_post);
        // Content is checked before sending, so a contact alone is refused at once without
        // waiting.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_opintion, "希望增加夜间模式");
        click(feedback, R.id.btn_post);
        waitForToast("提交成功！");
        // A successful post finishes the feedback screen.
        assertTrue(feedback.isFinishing());
        // The server keeps feedback as JSON; this form's entries carry type 2 along with the
        // contact and content.
        assertTrue(server.field(mobile, "feedback").contains("{\"type\":2,\"contact\":\"" + mobile + "\",\"content\":\"希望增加夜间模式\"}"));

        // Settings is finished so the Mine page is reachable again; its service row opens the same
        // FeedbackAT, titled for complaints.
        settings.finish();
        clickView(fragment(main, com.za.house.ui.tab.MineFragment.class).getView().findViewById(R.id.rl_service));
        FeedbackAT complaint = next(FeedbackAT.class);
        assertEquals("服务投诉", text(screen(complaint), R.id.tv_title));
    }
}
