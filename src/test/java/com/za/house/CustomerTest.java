/*
 * Tests the customer tab (its list, filters, sorts and paging), customer search and the progress
 * screen against the stub server. Customers are created by calling
 * RecommendCustomerConnector.submit1 directly rather than through the form, and their steps are
 * moved with server.setCustomerStatus. The list is opened from the shopping tab and polled until
 * answered() reports no pending request and the header count matches. Row checks read the
 * RecyclerView inside EasyRecyclerView, whose adapter puts header items before the customers and
 * one footer after them.
 */
package com.za.house;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.model.CustomerListNewBean;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.network.connector.RecommendCustomerConnector;
import com.za.house.ui.tab.CustomerFragment;
import com.za.house.view.CustomerProgressActivity;
import com.za.house.view.SearchCustomerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19–J21: the customer list with its filters and paging, customer search and a customer's progress. */
public class CustomerTest extends AppTest {

    @Test
    public void customerListShowsRecommendations() {
        MainActivity main = launch();
        // The agent's mobile is kept so its customers can be read back from the server.
        String agent = loginNewUser(main);
        String first = freshMobile(), second = freshMobile();
        // pid selects the project: 1 shows as 阳光花园 1.5万/套 and 2 as 江景华府 2万/套, as the row checks
        // below expect.
        recommend(main, "周一", first, 1, null);
        recommend(main, "吴二", second, 2, null);
        // Status 3 is shown as 已到访 on the row.
        server.setCustomerStatus(second, 3);
        View list = openList(main);
        waitForRows(list, "共2名");
        assertEquals("吴二 (" + second + ") 已到访 江景华府 2万/套", row(list, 0));
        assertEquals("周一 (" + first + ") 已报备 阳光花园 1.5万/套", row(list, 1));
        // Position 1 is the first customer after the header. Its click must start the progress
        // screen with the cid found at index 1 of the server's customers for this agent.
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(server.customersOf(agent).get(1).getIntValue("cid"), started(CustomerProgressActivity.class).getIntExtra("cid", 0));
    }

    @Test
    public void searchCustomers() {
        MainActivity main = launch();
        loginNewUser(main);
        String mobile = freshMobile();
        recommend(main, "郑三", mobile, 1, null);
        recommend(main, "冯四", freshMobile(), 1, null);
        View list = openList(main);
        waitForRows(list, "共2名");
        list.findViewById(R.id.iv_search).performClick();
        SearchCustomerActivity search = next(SearchCustomerActivity.class);
        View screen = search.getWindow().getDecorView();
        // Typing a keyword makes the right-hand label read 搜索, and clicking that label runs the
        // search.
        type(search, R.id.et_input, "郑");
        assertEquals("搜索", text(screen, R.id.tv_search));
        click(search, R.id.tv_search);
        waitForCount(screen, 1);
        assertEquals("郑三 (" + mobile + ") 已报备 阳光花园 1.5万/套", row(screen, 0));
    }

    @Test
    public void customerProgress() {
        MainActivity main = launch();
        loginNewUser(main);
        String mobile = freshMobile();
        // sid is 21 here, and the content area is later expected to dial 13800000021.
        recommend(main, "陈五", mobile, 2, 21);
        server.setCustomerStatus(mobile, 3);
        View list = openList(main);
        waitForRows(list, "共1名");
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        final CustomerProgressActivity progress = next(CustomerProgressActivity.class);
        final View screen = progress.getWindow().getDecorView();
        // The header fills in when the detail reply arrives, so the test waits for the name.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen, R.id.tv_name).equals("陈五");
            }
        });
        assertEquals("(" + mobile + ") 江景华府 2万/套", text(screen, R.id.tv_phone) + " " + text(screen, R.id.tv_tjxm) + " " + text(screen, R.id.tv_yj));
        View call = screen.findViewById(R.id.iv_call);
        final RecyclerView timeline = rows(screen);
        // Scrolls until the third timeline item is laid out; only then can positions 1 and 2 be
        // read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                timeline.scrollToPosition(2);
                return timeline.getLayoutManager().findViewByPosition(2) != null;
            }
        });
        assertEquals("已到访", text(timeline.getLayoutManager().findViewByPosition(1), R.id.tv_status_name));
        assertEquals("已报备", text(timeline.getLayoutManager().findViewByPosition(2), R.id.tv_status_name));
        // The phone icon dials the customer's own number.
        call.performClick();
        assertEquals("tel:" + mobile, dialed());
        click(progress, R.id.fl_content);
        assertEquals("tel:13800000021", dialed());
    }

    /** Only the invalid step shows its reason, though the timeline's rows are reused as it scrolls down and back up. */
    @Test
    @Config(qualifiers = "h300dp")
    public void onlyTheInvalidStepShowsItsReason() {
        // The screen is only 300dp high, so few timeline rows fit and scrolling must recycle row
        // views.
        MainActivity main = launch();
        loginNewUser(main);
        String mobile = freshMobile();
        recommend(main, "孙九", mobile, 2, null);
        // Status 2 with a reason is the step shown as 无效. Five more steps follow it so the
        // timeline outgrows the screen.
        server.setCustomerStatus(mobile, 2, "重复报备");
        for (int status : new int[]{1, 3, 4, 5, 6}) server.setCustomerStatus(mobile, status);
        View list = openList(main);
        waitForRows(list, "共1名");
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        final RecyclerView timeline = rows(next(CustomerProgressActivity.class).getWindow().getDecorView());
        // Waits for more than seven items before scrolling, so that no late reply rebuilds the
        // rows midway.
        waitFor(() -> timeline.getAdapter().getItemCount() > 7);
        // Scrolls down and then back up. Every row with a remark view, except the 无效 step, must
        // show an empty remark, and the step name is the failure message.
        for (int dy : new int[]{100, -100}) {
            scrollRows(timeline, dy, row -> {
                if (row.findViewById(R.id.tv_remark) != null && !"无效".equals(text(row, R.id.tv_status_name))) {
                    assertEquals(text(row, R.id.tv_status_name), "", text(row, R.id.tv_remark));
                }
            });
        }
    }

    /** A customer who bought several units: the progress header lists each unit and the total commission. */
    @Test
    public void progressListsUnitsWhenMany() {
        MainActivity main = launch();
        loginNewUser(main);
        String mobile = freshMobile();
        recommend(main, "周八", mobile, 2, null);
        server.setCustomerStatus(mobile, 4);
        // Two units are bought, so the header switches to the list of units.
        server.buyUnit(mobile, "1栋101", "120万");
        server.buyUnit(mobile, "1栋102", "130万");
        View list = openList(main);
        waitForRows(list, "共1名");
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        final View screen = next(CustomerProgressActivity.class).getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The unit list becomes visible once the multi-unit reply has arrived.
                return screen.findViewById(R.id.ahlv).getVisibility() == View.VISIBLE;
            }
        });
        // Commission shows the total for both units, and tv_rgfh is hidden.
        assertEquals("40000", text(screen, R.id.tv_yj));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_rgfh).getVisibility());
        String units = visibleText(screen.findViewById(R.id.ahlv));
        assertTrue(units.contains("1栋101") && units.contains("130万"));
    }

    /** Progress filter and the three sorts, computed by the server from the stored customers. */
    @Test
    public void filterAndSort() throws InterruptedException {
        MainActivity main = launch();
        loginNewUser(main);
        String a = freshMobile(), b = freshMobile();
        recommend(main, "甲", a, 1, null);
        recommend(main, "乙", b, 2, null);
        server.setCustomerStatus(b, 2); // before 丙 is reported: 乙's update is never the newer, whichever second each falls in
        recommend(main, "丙", freshMobile(), 1, null);
        // Sleeping past a second boundary makes 甲's update strictly newer than every earlier
        // timestamp.
        Thread.sleep(1100);
        server.setCustomerStatus(a, 3);
        View list = openList(main);
        waitForRows(list, "共3名");
        // By default the latest recommendation comes first.
        assertEquals("丙 乙 甲", names(list));

        pick(list, R.id.fl_jd, "已到访");
        waitForRows(list, "共1名");
        assertEquals("甲", names(list));
        assertEquals("已到访", text(list, R.id.tv_jd));
        // Waits out the filtered list's load-more, so its late reply cannot overwrite the list
        // after the filter is cleared.
        waitForEnd(list);
        pick(list, R.id.fl_jd, "全部");
        waitForRows(list, "共3名");

        pick(list, R.id.fl_tjsjpx, "更新时间排序");
        waitForRows(list, "共3名");
        // By update time: 甲 was updated last, 丙 was reported after 乙's update, and 乙 comes last.
        assertEquals("甲 丙 乙", names(list));
        pick(list, R.id.fl_tjsjpx, "隐藏无效");
        waitForRows(list, "共2名");
        // 隐藏无效 drops 乙, whose step 2 is the invalid one.
        assertEquals("丙 甲", names(list));
    }

    /**
     * Six a page; a later page that fails leaves the rows on show and its footer asks for it again (in the list and
     * in the search); the second page ends the list; a filter with no customers shows the empty view.
     */
    @Test
    public void pagingEndsAndEmpty() {
        MainActivity main = launch();
        loginNewUser(main);
        // Seven customers over projects 1 to 4 make one full page of six and a second page of one.
        for (int i = 0; i < 7; i++) {
            recommend(main, "客户" + i, freshMobile(), 1 + i % 4, null);
        }
        View list = openList(main);
        waitForRows(list, "共7名");
        // Only the first page has loaded before any scrolling.
        assertEquals(6, rowCount(list));
        retryFailedPage(list);
        waitForEnd(list);
        assertEquals(7, rowCount(list));

        list.findViewById(R.id.iv_search).performClick();
        SearchCustomerActivity search = next(SearchCustomerActivity.class);
        type(search, R.id.et_input, "客户");
        click(search, R.id.tv_search);
        // The search pages the same way: six results first, then the retried page brings the
        // seventh.
        waitForCount(screen(search), 6);
        retryFailedPage(screen(search));

        // No customer has reached 已结佣, so the filter gives zero rows and the empty view.
        pick(list, R.id.fl_jd, "已结佣");
        waitForRows(list, "共0名");
        assertNotNull(find(list.findViewById(R.id.recyclerview), "暂无数据"));
    }

    /** Fails the next page, then scrolls to the end and taps the footer until the seventh row comes; the rows stay shown. */
    private static void retryFailedPage(View screen) {
        RecyclerView rows = rows(screen);
        // Only the next call to this endpoint fails, so the retry succeeds.
        server.failNext("Customer/listrial");
        waitFor(() -> {
            // The list must stay visible throughout; a failed page must not hide the rows already
            // shown.
            assertEquals(View.VISIBLE, rows.getVisibility());
            int last = rows.getAdapter().getItemCount() - 1;
            rows.scrollToPosition(last);
            // The footer is the last adapter item, and it is null until it is laid out, so the tap
            // is repeated each poll until the seventh row arrives.
            View footer = rows.getLayoutManager().findViewByPosition(last);
            if (footer != null) footer.performClick();
            return answered() && rowCount(screen) == 7;
        });
    }

    static void recommend(Activity a, String name, String mobile, int pid, Integer sid) {
        RecommendBuildingBean project = new RecommendBuildingBean();
        project.setId(pid);
        // The connector is called on the test thread and must return a successful result; sid may
        // be null.
        assertTrue(RecommendCustomerConnector.submit1(a, name, 1, mobile, Collections.singletonList(project), "备注", sid).isSuccess());
    }

    private static View openList(MainActivity main) {
        click(main, R.id.tab_shopping);
        // The customer tab is a fragment of the launcher, so its root view serves as the list
        // screen.
        return fragment(main, CustomerFragment.class).getView();
    }

    private static RecyclerView rows(View screen) {
        return ((EasyRecyclerView) screen.findViewById(R.id.recyclerview)).getRecyclerView();
    }

    private static int rowCount(View screen) {
        // getCount counts customers only, not headers or footer.
        return ((RecyclerArrayAdapter) rows(screen).getAdapter()).getCount();
    }

    private static void waitForRows(final View list, final String count) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Scrolls to the top each poll so the header holding tv_num is laid out; until
                // then findViewById can return null.
                rows(list).scrollToPosition(0);
                return answered() && list.findViewById(R.id.tv_num) != null && count.equals(text(list, R.id.tv_num));
            }
        });
    }

    /** Waits until the list has loaded its last page (a short page's load-more has come back) and no late reply can cut it back. */
    private static void waitForEnd(final View list) {
        final RecyclerView rows = rows(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Scrolling to the last item makes the footer appear and triggers load-more.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                // The end text shows only after the short last page has come back, and answered()
                // rules out a reply still on its way.
                return answered() && find(rows, "没有更多了") != null;
            }
        });
    }

    private static void waitForCount(final View screen, final int n) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compares data rows only, so this works for both the list and the search screen.
                return answered() && rowCount(screen) == n;
            }
        });
    }

    /** A customer row as shown: name (mobile) step project commission; rows after the list's header. */
    private static String row(View screen, int i) {
        RecyclerView rows = rows(screen);
        // Item count minus customers minus the footer gives the header count; for example, 4 items
        // with 2 customers gives 1 header.
        int headers = rows.getAdapter().getItemCount() - rowCount(screen) - 1;
        View r = rows.getLayoutManager().findViewByPosition(i + headers);
        return text(r, R.id.tv_name) + " " + text(r, R.id.tv_phone) + " " + text(r, R.id.tv_status) + " " + text(r, R.id.tv_project_name) + " " + text(r, R.id.tv_yj);
    }

    private static String names(View list) {
        List<String> names = new ArrayList<>();
        // Names are read from the adapter data rather than the views, so customers off screen
        // count too.
        for (Object c : ((RecyclerArrayAdapter) rows(list).getAdapter()).getAllData()) {
            names.add(((CustomerListNewBean) c).getC_name());
        }
        return String.join(" ", names);
    }

    /** Opens a drop-down and taps the choice with this name. */
    private static void pick(View list, int dropDown, String name) {
        list.findViewById(dropDown).performClick();
        // The drop-down opens as a popup, and the latest popup is the one just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((SaleProjectListBean) grid.getItemAtPosition(i)).getName())) {
                // performItemClick with a null view still runs the grid's item listener for that
                // position.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    private static String dialed() {
        // The next started activity must be a dial intent, and its data string is the tel: URI.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i.getDataString();
    }
}
