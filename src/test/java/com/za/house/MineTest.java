/*
 * Tests the Mine tab and the screens it leads to against the test server. It covers profile edits
 * with avatar upload and logout, password and bank-card changes, identity checks, message lists
 * with paging and recycled rows, the friend circle, collections, coupons and points. Helpers open
 * the tab once it shows the user, gather views by id in layout order, and confirm the top dialog.
 * Several tests build a screen with Robolectric from the intent another screen started, so they
 * can cycle its lifecycle and watch it reload.
 */
package com.za.house;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.app.db.RealmHelper;
import com.za.house.ui.InputActivity;
import com.za.house.ui.InviteFriendAT;
import com.za.house.ui.MessageListNewAT;
import com.za.house.ui.MyCircleAT;
import com.za.house.ui.MyCollectAT;
import com.za.house.ui.MyCouponAT;
import com.za.house.ui.MyIntegralAT;
import com.za.house.ui.MyMessageAT;
import com.za.house.ui.fragment.CollectHouseFragment;
import com.za.house.ui.fragment.MyCouponFM;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.ResetPasswordAT;
import com.za.house.ui.UpdataBankAT;
import com.za.house.ui.UserInfoAT;
import com.za.house.ui.tab.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30–J36: the Mine tab, profile, messages, circle, collections, coupons and points. */
public class MineTest extends AppTest {

    /** The Mine tab of a logged-in user, once it shows the user's data. */
    static View openMine(MainActivity main) {
        // Waits until the name field shows the expected user name, which means the user's data has
        // reached the fragment's view.
        click(main, R.id.tab_user);
        final View mine = fragment(main, MineFragment.class).getView();
        waitFor(() -> "张三".equals(text(mine, R.id.tv_name)));
        return mine;
    }

    /** The views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        // Works depth-first with the root before its children, so get(0) is the first match in
        // layout order.
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Clicks the positive button of the dialog on top. */
    static void confirmDialog() {
        // The latest dialog must be a support AlertDialog; clicking its positive button confirms
        // it.
        clickView(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void mineTabShowsTheUser() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // One invited friend makes the circle count 1.
        server.invite(mobile, freshMobile(), "李四");
        server.setIntegrals(mobile, 320);
        View mine = openMine(main);
        // Points arrive with the user data, so the test waits for the value set on the server.
        waitFor(() -> "320".equals(text(mine, R.id.tv_integrals)));
        assertEquals(server.field(mobile, "role_name"), text(mine, R.id.tv_type));
        assertEquals("1", text(mine, R.id.tv_count_circle));
        clickView(mine.findViewById(R.id.rl_circle));
        started(MyCircleAT.class);
    }

    @Test
    public void profileEditsAndLogout() throws Exception {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.iv_avatar));
        // The intent is kept so that the result can later be delivered to the main screen as if
        // the profile had closed.
        Intent toInfo = started(UserInfoAT.class);
        UserInfoAT info = start(UserInfoAT.class, toInfo);
        waitFor(() -> "未认证".equals(text(info.getWindow().getDecorView(), R.id.tv_identity)));

        click(info, R.id.rl_identity);
        InputActivity input = next(InputActivity.class);
        type(input, R.id.et_real_name, "张三");
        // A valid name and an 18-character code reach the server, which stores the code.
        type(input, R.id.et_identity_code, "11010519491231002X");
        click(input, R.id.btn_save);
        waitFor(input::isFinishing);
        assertEquals("11010519491231002X", server.field(mobile, "identity"));

        click(info, R.id.rl_avatar);
        // The avatar is picked through a screen started for a result. The test answers it with a
        // content URI whose stream, registered on the shadow resolver, holds four bytes.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        waitForToast("头像上传成功");
        assertTrue(server.field(mobile, "head_logo").contains("/img/head-"));

        // The login key is read before logout, since afterwards no user is stored; the server must
        // then no longer know that key.
        String key = RealmHelper.getInstance().getLoginedUser().getLoginkey();
        click(info, R.id.tv_logout);
        waitFor(info::isFinishing);
        assertFalse(server.knowsKey(key));
        assertNull(RealmHelper.getInstance().getLoginedUser());
        // Delivering the profile's result returns the main screen to its home tab, and the Mine
        // tab then asks for a login.
        shadowOf(main).receiveResult(toInfo, Activity.RESULT_OK, null);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        click(main, R.id.tab_user);
        started(LoginActivity.class);
    }

    @Test
    public void passwordChangeNeedsTheNewPasswordToLogIn() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.iv_avatar));
        Intent toInfo = started(UserInfoAT.class);
        UserInfoAT info = start(UserInfoAT.class, toInfo);
        click(info, R.id.rl_password);
        ResetPasswordAT reset = next(ResetPasswordAT.class);
        type(reset, R.id.et_old, "123456");
        type(reset, R.id.et_new, "654321");
        type(reset, R.id.et_again, "654322");
        click(reset, R.id.btn_confirm);
        // The mismatch toast is read at once, without any wait, so the check must run on the
        // screen itself.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_old, "111111");
        type(reset, R.id.et_again, "654321");
        click(reset, R.id.btn_confirm);
        // The server refuses a wrong old password, and the stored password stays the old one.
        waitForToast("原密码错误");
        assertEquals("123456", server.field(mobile, "password"));
        type(reset, R.id.et_old, "123456");
        click(reset, R.id.btn_confirm);
        // Success ends the profile screen and clears the stored user, so the old password then
        // fails and only the new one logs in.
        waitForToast("密码修改成功，请重新登录！");
        assertTrue(info.isFinishing());
        assertNull(RealmHelper.getInstance().getLoginedUser());
        shadowOf(main).receiveResult(toInfo, Activity.RESULT_OK, null);
        click(main, R.id.tab_user);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pw, "123456");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        type(login, R.id.et_pw, "654321");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void bankCardIsBound() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.iv_avatar));
        UserInfoAT info = next(UserInfoAT.class);
        click(info, R.id.rl_bank);
        UpdataBankAT bank = next(UpdataBankAT.class);
        type(bank, R.id.et_name, "张三");
        type(bank, R.id.et_card, "62220212345");
        click(bank, R.id.btn_confirm);
        // A short card number is refused at once; a 19-digit one passes on to the bank check.
        assertEquals("请输入正确的银行卡号！", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_card, "6222021234567890123");
        click(bank, R.id.btn_confirm);
        assertEquals("请选择开户银行！", ShadowToast.getTextOfLatestToast());
        // Each try clicks the bank row again, and the wait ends once the newest dialog holds the
        // list.
        waitFor(() -> { // the bank list arrives from the server after the screen opens
            click(bank, R.id.rl_bank);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null;
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.ListView banks = dialog.findViewById(R.id.list);
        // Position 2 of the bank list, once confirmed, shows the bank that the server then stores
        // as branch.
        banks.performItemClick(null, 2, 2);
        clickView(dialog.findViewById(R.id.tv_confirm));
        assertEquals("招商银行", text(screen(bank), R.id.tv_bank));
        click(bank, R.id.btn_confirm);
        waitFor(bank::isFinishing);
        assertEquals("6222021234567890123", server.field(mobile, "bank_card"));
        assertEquals("招商银行", server.field(mobile, "branch"));
    }

    @Test
    public void identityFormRefusesBeforeCalling() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.iv_avatar));
        UserInfoAT info = next(UserInfoAT.class);
        waitFor(() -> "未认证".equals(text(screen(info), R.id.tv_identity)));
        click(info, R.id.rl_identity);
        InputActivity input = next(InputActivity.class);
        type(input, R.id.et_real_name, "Zhang");
        type(input, R.id.et_identity_code, "11010519491231002X");
        click(input, R.id.btn_save);
        // A Latin name breaks the rule of 2 to 6 Chinese characters. A code that differs from the
        // accepted one only in its last character is also refused. Both are refused at once, so
        // the screen stays open and the stored identity stays empty.
        assertEquals("请输入2-6位纯中文姓名！", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_real_name, "张三");
        type(input, R.id.et_identity_code, "110105194912310021");
        click(input, R.id.btn_save);
        assertEquals("请输入正确身份证号码！", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertEquals("", server.field(mobile, "identity"));
    }

    @Test
    public void messagesShowDotsAndLists() {
        MainActivity main = launch();
        loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.rl_message));
        // The message screen is built from the started intent so that the test can restart it
        // later.
        org.robolectric.android.controller.ActivityController<MyMessageAT> c =
                org.robolectric.Robolectric.buildActivity(MyMessageAT.class, started(MyMessageAT.class)).setup();
        View messages = screen(c.get());
        // The registration group's newest message shows with its unread dot. The empty client
        // group shows no dot and its placeholder text.
        waitFor(() -> "注册成功".equals(text(messages, R.id.tv_authentication_title)));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.iv_authentication_status).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.iv_client_status).getVisibility());
        assertEquals("暂无消息", text(messages, R.id.tv_client_title));

        click(c.get(), R.id.ll_authentication);
        MessageListNewAT list = next(MessageListNewAT.class);
        waitFor(() -> visibleText(screen(list)).contains("欢迎加入"));
        // After the list has been read, restarting the message screen must clear the registration
        // dot.
        c.pause().stop().restart().start().resume();
        waitFor(() -> messages.findViewById(R.id.iv_authentication_status).getVisibility() == View.GONE);
    }

    @Test
    public void messageListPagesByFiveToTheEnd() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // Six invited friends give six welfare messages. The first page holds five, and the sixth
        // arrives only after scrolling to the end, so 6 = 5 + 1.
        for (int i = 0; i < 6; i++) server.invite(mobile, freshMobile(), "好友" + i);
        clickView(openMine(main).findViewById(R.id.rl_message));
        MyMessageAT messages = next(MyMessageAT.class);
        waitFor(() -> "好友加入".equals(text(screen(messages), R.id.tv_welfare_title)));
        click(messages, R.id.ll_welfare);
        MessageListNewAT list = next(MessageListNewAT.class);
        RecyclerView rv = ((com.jude.easyrecyclerview.EasyRecyclerView) list.findViewById(R.id.recyclerview)).getRecyclerView();
        // getItemCount can include footer rows while the adapter's getCount counts data only, so
        // the exact check for 6 uses getCount.
        waitFor(() -> rv.getAdapter().getItemCount() >= 5);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() == 6);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The first friend's message comes last, after the second load.
        waitFor(() -> visibleText(rv).contains("好友0通过您的邀请注册"));
        assertEquals(6, ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount());
    }

    /** A message with no type line hands its row on to messages that have one, and they show theirs. */
    @Test
    @Config(qualifiers = "h300dp")
    public void reusedMessageRowsShowTheirTypeLine() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // Six welfare messages with a type line are followed by a newest one with an empty line;
        // on a 300dp screen the rows recycle between them as the list scrolls.
        for (int i = 1; i <= 6; i++) server.message(mobile, 4, "福利" + i, "第" + i + "份福利");
        server.message(mobile, 4, "无说明", "");
        clickView(openMine(main).findViewById(R.id.rl_message));
        MyMessageAT messages = next(MyMessageAT.class);
        waitFor(() -> "无说明".equals(text(screen(messages), R.id.tv_welfare_title)));
        click(messages, R.id.ll_welfare);
        RecyclerView rv = ((com.jude.easyrecyclerview.EasyRecyclerView) next(MessageListNewAT.class).findViewById(R.id.recyclerview)).getRecyclerView();
        waitFor(() -> rv.getChildCount() > 0);
        scrollRows(rv, 100, row -> {
            // Every bound row except the one without a line must show its type field, even when
            // its view last held that message.
            if (row.findViewById(R.id.tv_type) != null && !"无说明".equals(text(row, R.id.tv_title))) {
                assertEquals(text(row, R.id.tv_title), View.VISIBLE, row.findViewById(R.id.tv_type).getVisibility());
            }
        });
        waitFor(AppTest::answered);
    }

    @Test
    public void circleListsInvitedFriends() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.invite(mobile, freshMobile(), "李四");
        clickView(openMine(main).findViewById(R.id.rl_circle));
        MyCircleAT circle = next(MyCircleAT.class);
        // The circle counts one member and lists the invited friend.
        waitFor(() -> visibleText(screen(circle)).contains("共1名"));
        assertTrue(visibleText(screen(circle)).contains("李四"));
        click(circle, R.id.rl_invitefriend);
        InviteFriendAT invite = next(InviteFriendAT.class);
        // The invite screen shows the invite code the server holds for this user.
        waitFor(() -> server.field(mobile, "invite_code").equals(text(screen(invite), R.id.tv_num)));
    }

    @Test
    public void collectionsShowAndUncollect() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.collect(mobile, 1, 1);
        clickView(openMine(main).findViewById(R.id.rl_collect));
        MyCollectAT collect = next(MyCollectAT.class);
        // Waits until both the goods name and the house name show.
        waitFor(() -> visibleText(screen(collect)).contains("保温杯") && visibleText(screen(collect)).contains("阳光花园"));
        ((android.support.v4.view.ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickView(all(screen(collect), R.id.iv_collection).get(0));
        confirmDialog();
        waitFor(() -> !visibleText(screen(collect)).contains("保温杯"));
        // Confirming removes the goods from the screen and leaves the server's goods collection
        // empty.
        assertTrue(server.field(mobile, "goods_collects").equals("[]"));
    }

    /** The house list's request loses its connection with the phone offline: the page says so instead of loading for ever. */
    @Test
    public void collectedHousesEndTheirLoadOnALostConnection() {
        MainActivity main = launch();
        loginNewUser(main);
        View mine = openMine(main);
        // With no active network and the next house-list request failing, the page must end its
        // loading with the retry text.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        server.failNext("user/collectList");
        clickView(mine.findViewById(R.id.rl_collect));
        MyCollectAT collect = next(MyCollectAT.class);
        // The house fragment is found by type among the screen's fragments, since its view holds
        // the error text.
        Fragment houses = collect.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectHouseFragment).findFirst().get();
        waitFor(() -> "网络异常，点击重试".equals(text(houses.getView(), R.id.common_refresh_text)));
    }

    /** Un-collecting the first house hands its row to the next house, which shows its own tags only. */
    @Test
    public void uncollectedHouseRowShowsOnlyTheNextHousesTags() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.collect(mobile, 2, 1);
        server.collect(mobile, 1, 2);
        clickView(openMine(main).findViewById(R.id.rl_collect));
        MyCollectAT collect = next(MyCollectAT.class);
        // The first list view in layout order holds the collected houses.
        View houses = all(screen(collect), R.id.listview).get(0);
        waitFor(() -> visibleText(houses).contains("阳光花园") && visibleText(houses).contains("江景华府"));
        // After confirming, the first house is un-collected. Its row goes to the next house, which
        // must not keep the removed house's tag, and the server keeps only id 2.
        clickView(all(houses, R.id.cb_collection).get(0));
        confirmDialog();
        waitForToast("已取消收藏");
        waitFor(() -> !visibleText(houses).contains("阳光花园"));
        assertFalse(visibleText(houses).contains("学区房"));
        assertEquals("[2]", server.field(mobile, "collects"));
    }

    @Test
    public void couponsAreClaimedOnce() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        clickView(openMine(main).findViewById(R.id.ll_coupon));
        // Built from the started intent so that the test can later cycle it through stop and
        // restart.
        ActivityController<MyCouponAT> control = Robolectric.buildActivity(MyCouponAT.class, started(MyCouponAT.class)).setup();
        MyCouponAT coupons = control.get();
        // Page tag 1 lists the coupons to claim and page tag 0 the user's own; a coupon that is
        // not offered is missing from page 1.
        View toClaim = couponPage(coupons, 1);
        waitFor(() -> visibleText(toClaim).contains("家电9折券"));
        assertFalse(visibleText(toClaim).contains("搬家优惠券"));
        View claim = all(toClaim, R.id.ll_status_do).get(0);
        clickView(claim);
        waitForToast("领取成功！");
        View mine = couponPage(coupons, 0);
        // The trailing newline stops a longer text that begins with the coupon's name from
        // counting as a match.
        waitFor(() -> visibleText(mine).contains("家电9折券\n") && visibleText(mine).contains("未使用"));
        waitFor(() -> !visibleText(toClaim).contains("家电9折券"));
        // Clicking the same claim button again is refused, since the coupon is already the user's.
        clickView(claim);
        waitForToast("您已领取过该优惠券");

        clickView(all(mine, R.id.ll_status).get(0));
        // The user's own coupon opens the web screen at the server's coupon page, with the
        // coupon's id and the user's login key.
        Intent web = started(WebActivity.class);
        assertEquals(server.url() + "/web/coupon?id=1&loginkey=" + RealmHelper.getInstance().getLoginedUser().getLoginkey(),
                web.getStringExtra(WebActivity.URL));
        // back from the web page: still the two pages
        control.pause().stop().restart().resume();
        assertEquals(2, ((ViewPager) coupons.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /**
     * Returns the view of the coupon fragment whose tag argument matches, and fails when none
     * does.
     */
    static View couponPage(MyCouponAT a, int tag) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCouponFM && f.getArguments().getInt("tag") == tag) return f.getView();
        }
        throw new AssertionError("no page " + tag);
    }

    @Test
    public void pointsShowTheLog() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.invite(mobile, freshMobile(), "李四");
        clickView(openMine(main).findViewById(R.id.ll_integral));
        MyIntegralAT points = next(MyIntegralAT.class);
        // The total must be followed by a newline, so a longer number that starts with the same
        // digits does not count. The invitation earned points, so the total is above 0.
        waitFor(() -> visibleText(screen(points)).contains(server.integrals(mobile) + "\n"));
        assertTrue(server.integrals(mobile) > 0);
    }

    @Test
    public void pointsShowAfterOneServerError() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.setIntegrals(mobile, 321);
        View mine = openMine(main);
        // The next points request fails once with 503; the screen must still come to show the 321
        // set on the server.
        server.failNext("Good/myintegrals", 503);
        clickView(mine.findViewById(R.id.ll_integral));
        MyIntegralAT points = next(MyIntegralAT.class);
        waitFor(() -> answered());
        assertTrue(visibleText(screen(points)).contains("321\n"));
    }
}
