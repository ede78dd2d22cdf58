/*
 * Drives the order screens end to end through the app and the test server. A helper exchanges a
 * coffee coupon from the mall tab. The tests then check the order list pages, the coupon detail,
 * the tracking number on recycled rows, the exchange history with its search, and the daily
 * sign-in with its tasks. The row, text and form helpers come from MallTest.
 */
package com.za.house;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.ui.InputActivity;
import com.za.house.ui.MallHistoryAT;
import com.za.house.ui.MallHistorySearchAT;
import com.za.house.ui.MyOrderAT;
import com.za.house.ui.OrderCouponAT;
import com.za.house.ui.RecommendActivity;
import com.za.house.ui.SignInAT;
import com.za.house.ui.widget.popupwindow.SignInDialog;
import com.za.house.ui.widget.popupwindow.WebRuleDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.concurrent.Callable;

import static com.za.house.MallTest.clickText;
import static com.za.house.MallTest.orderForm;
import static com.za.house.MallTest.row;
import static com.za.house.MallTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27–J29: my orders, exchange records, daily sign-in. */
@Config(qualifiers = "h2000dp")
public class MallOrderTest extends AppTest {

    /** Exchanges a coffee coupon (no address needed) from the mall tab; My orders opens. */
    private static MyOrderAT exchangeCoupon(MainActivity main, String mobile) {
        // 100 points covers the coupon, whose record later shows a cost of 30, so the exchange
        // goes through instead of being refused for too few points.
        server.setIntegrals(mobile, 100);
        click(orderForm(main, "咖啡兑换券"), R.id.tv_submit);
        return next(MyOrderAT.class);
    }

    /** The page of the pager that is on screen. */
    private static View page(Activity a) {
        // The pager also keeps neighbouring pages as laid-out children, so the page on screen is
        // the child whose left edge equals the pager's scroll offset. Page 1 of width w sits at
        // left w and is chosen when scrollX is w.
        ViewPager pager = a.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void myOrdersByStateAndCouponDetail() {
        MainActivity main = launch();
        MyOrderAT orders = exchangeCoupon(main, loginNewUser(main));
        clickText(orders, "咖啡兑换券");
        final OrderCouponAT coupon = next(OrderCouponAT.class);
        // The card number arrives after the screen opens, so the test waits until the field reads
        // its label followed by digits only.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(coupon.getWindow().getDecorView(), R.id.tv_card_num).matches("卡号：\\d+");
            }
        });
        assertEquals("有效期：2030-12-31", text(coupon.getWindow().getDecorView(), R.id.tv_effective));

        // Mine's order rows open My orders on their page: a coupon is done at once, nothing waits to ship
        click(main, R.id.tab_user);
        click(main, R.id.tv_order_more);
        // The more link opens My orders on page 0; the -1 default makes a missing extra fail the
        // check.
        assertEquals(0, started(MyOrderAT.class).getIntExtra("currentItem", -1));
        click(main, R.id.rl_wait_comment);
        final MyOrderAT done = next(MyOrderAT.class);
        waitText(done, "咖啡兑换券");
        assertEquals("已完成", text(row(done, "咖啡兑换券"), R.id.tv_shipping_status));
        // The row may first show on a neighbouring page, so the wait is for the page on screen to
        // hold a goods row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page(done).findViewById(R.id.tv_goods_name) != null;
            }
        });
        click(main, R.id.rl_wait_send);
        MyOrderAT toShip = next(MyOrderAT.class);
        waitText(toShip, "咖啡兑换券");
        // The to-ship page holds no goods row, since the coupon order went straight to completed.
        assertNull(page(toShip).findViewById(R.id.tv_goods_name));
    }

    /** Orders without a tracking number show none, though their rows are reused from the shipped order's as the list scrolls. */
    @Test
    @Config(qualifiers = "h300dp")
    public void ordersShowOnlyTheirOwnTrackingNumber() {
        // The short screen makes the list recycle rows as it scrolls. Five exchanges of goods 3
        // and one of goods 1 give six orders, and only goods 1's order is shipped with a tracking
        // number.
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.setIntegrals(mobile, 1000);
        for (int i = 0; i < 5; i++) server.exchange(mobile, 3);
        server.ship(mobile, server.exchange(mobile, 1), "顺丰", "SF1001");
        click(main, R.id.tab_user);
        click(main, R.id.tv_order_more);
        MyOrderAT orders = next(MyOrderAT.class);
        waitText(orders, "运单号：SF1001");
        RecyclerView rv = ((EasyRecyclerView) page(orders).findViewById(R.id.recyclerview)).getRecyclerView();
        scrollRows(rv, 100, row -> {
            // Rows without a goods name, and the shipped cup's row, are skipped. Every other order
            // must hide its tracking-number field, even when its view was last bound to the
            // shipped order.
            if (row.findViewById(R.id.tv_goods_name) != null && !"保温杯".equals(text(row, R.id.tv_goods_name))) {
                assertEquals(text(row, R.id.tv_goods_name), View.GONE, row.findViewById(R.id.tv_shipping_id).getVisibility());
            }
        });
    }

    @Test
    public void exchangeRecordsAndTheirSearch() {
        MainActivity main = launch();
        exchangeCoupon(main, loginNewUser(main));
        click(main, R.id.ll_history);
        MallHistoryAT history = next(MallHistoryAT.class);
        // The coupon's record shows its cost of 30 points as a negative amount.
        assertEquals("-30积分", text(row(history, "咖啡兑换券"), R.id.tv_integral));
        click(history, R.id.ll_right);
        final MallHistorySearchAT search = next(MallHistorySearchAT.class);
        type(search, R.id.et_input, "咖啡");
        click(search, R.id.tv_search);
        waitText(search, "咖啡兑换券");
        // The second term does not occur in the coupon's name, so the coupon's row must leave the
        // results.
        type(search, R.id.et_input, "杯");
        click(search, R.id.tv_search);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(screen(search), "咖啡兑换券") == null;
            }
        });
    }

    @Test
    public void signInOncePerDayAndTasks() throws Exception {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        click(main, R.id.tab_store);
        click(main, R.id.ll_sign_in);
        final SignInAT sign = next(SignInAT.class);
        waitText(sign, "推荐客户");
        click(sign, R.id.tv_sign_in);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "当前总积分，已连续签到1天".equals(text(sign.getWindow().getDecorView(), R.id.tv_sign_all));
            }
        });
        // The newest dialog is the sign-in dialog, and its content is the 5 points just earned,
        // which are also the whole total.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog && dialog.isShowing());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("5", text(sign.getWindow().getDecorView(), R.id.tv_integral));

        // a second sign-in the same day is refused
        dialog.dismiss();
        // A second attempt on the same day is refused by toast, and the server total stays at 5.
        click(sign, R.id.tv_sign_in);
        waitForToast("今天已经签到过了");
        assertEquals(5, server.integrals(mobile));

        // tasks lead to where they are done
        row(sign, "推荐客户").findViewById(R.id.tv_button).performClick();
        started(RecommendActivity.class);
        row(sign, "完成身份认证").findViewById(R.id.tv_button).performClick();
        // The identity task opens the input screen with INTENT_TYPE 3.
        assertEquals(3, started(InputActivity.class).getIntExtra("INTENT_TYPE", 0));
        row(sign, "阅读积分规则").findViewById(R.id.tv_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebRuleDialog);
        // the rules page, read with the user's uid as the dialog's web view reads it, completes that task
        Dialog rules = ShadowDialog.getLatestDialog();
        // The web view is reached from the content frame, through its first child, to that child's
        // first child, where the dialog's layout puts it.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Robolectric's web view loads nothing, so the test fetches the last loaded URL itself and
        // makes the request that completes the task on the server.
        new URL(shadowOf(web).getLastLoadedUrl()).openStream().close();
        rules.dismiss();
        waitFor(() -> "已完成".equals(text(row(sign, "阅读积分规则"), R.id.tv_button)));
        // 5 points for signing in plus 5 for the rules task give 10.
        assertEquals(10, server.integrals(mobile));
    }
}
