/*
 * Robolectric tests that drive the customer recommendation form through real clicks, then check
 * the toasts shown and the customers the test server stored for the logged-in agent. The form is
 * reached two ways: from the Recommend tab, and from a house detail page that arrives with its
 * project already chosen. Picker helpers click a form row, start the activity that row launched
 * from its captured intent, act inside it, and hand its result back with answer, which also idles
 * the main looper so the form updates before the next assertion. The Contacts provider stands in
 * for the device's contacts, so the contact picker's answer resolves to one name and, when set,
 * one spaced phone number.
 */
package com.za.house;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.model.Product;
import com.za.house.ui.HistoryCustomerAT;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.ProjectSaleAT;
import com.za.house.ui.RecommendActivity;
import com.za.house.ui.tab.RecommendFragment;
import com.za.house.ui.widget.popupwindow.RecommendRuleDialog;
import com.za.house.view.RecommendBuildingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: recommending a customer, from the Recommend tab and from a house's detail. */
public class RecommendTest extends AppTest {

    @Test
    public void recommendFromTab() {
        MainActivity main = launch();
        String agent = loginNewUser(main);
        View form = openForm(main);
        String mobile = freshMobile();
        // The first pick has a contact with no number, so only the name fills and the phone stays
        // empty. The second pick, with a number, fills both; fromContacts asserts each outcome.
        fromContacts(main, form, "王五", null);
        fromContacts(main, form, "王五", mobile);
        type(form, R.id.et_remark, "想看三房");
        pickBuilding(main, form, 1);
        assertEquals("江景华府", text(form, R.id.tv_recommend_house));
        // rb_sale1 is the choice under which a consultant is picked and then stored. The history
        // test chooses rb_sale2 instead, and its stored customer carries no consultant.
        form.findViewById(R.id.rb_sale1).performClick();
        pickSale(main, form);
        assertEquals("王顾问", text(form, R.id.tv_select_sale));
        submit(form);
        waitForToast("操作成功");
        // Exactly one stored customer proves that this single submission reached the server.
        List<JSONObject> mine = server.customersOf(agent);
        assertEquals(1, mine.size());
        assertEquals("王五 " + mobile + " 江景华府 王顾问", line(mine.get(0)));
        // A successful submission clears the form, so the name and the chosen project read empty
        // again.
        assertEquals("", text(form, R.id.et_user));
        assertEquals("", text(form, R.id.tv_recommend_house));
    }

    @Test
    public void recommendFromHouseDetailWithContact() {
        final MainActivity main = launch();
        String agent = loginNewUser(main);
        // The home list loads asynchronously, so the test waits until a row tagged with project 1
        // exists before clicking it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return projectRow(main.getWindow().getDecorView(), 1) != null;
            }
        });
        projectRow(main.getWindow().getDecorView(), 1).performClick();
        final HouseDetailActivity house = next(HouseDetailActivity.class);
        // The recommend button is clicked only once it carries a tag, which this test treats as
        // the sign that the detail page has loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return house.findViewById(R.id.tv_to_recommend).getTag() != null;
            }
        });
        click(house, R.id.tv_to_recommend);
        RecommendActivity activity = next(RecommendActivity.class);
        View form = activity.getWindow().getDecorView();
        // The form opened from a house already holds that house's project, so no building pick
        // comes before submit.
        assertEquals("阳光花园", text(form, R.id.tv_recommend_house));

        String mobile = freshMobile();
        fromContacts(activity, form, "赵六", null);
        fromContacts(activity, form, "赵六", mobile);

        click(activity, R.id.rb_female);
        type(form, R.id.et_remark, "周末看房");
        submit(form);
        waitForToast("操作成功");
        JSONObject c = server.customersOf(agent).get(0);
        // No consultant is picked here, so line ends at the project name, and the female choice is
        // stored as sex code 2.
        assertEquals("赵六 " + mobile + " 阳光花园 2", line(c) + " " + c.getIntValue("sex"));
    }

    /** Each empty field is named before anything is sent; the remark counts down from 200; the protocol link opens. */
    @Test
    public void formChecksBeforeSending() {
        MainActivity main = launch();
        String agent = loginNewUser(main);
        View form = openForm(main);
        // Tapping the protocol link must launch WebActivity; started fails otherwise.
        form.findViewById(R.id.tv_user_protocol).performClick();
        started(WebActivity.class);
        // Each agreeAndExpect taps agree with one more field filled. The toast therefore names the
        // first field still empty, in this order: name, phone, project, remark, consultant.
        agreeAndExpect(form, "推荐的客户姓名不能为空!");
        type(form, R.id.et_user, "钱七");
        agreeAndExpect(form, "手机号码不能为空!");
        type(form, R.id.et_phone, freshMobile());
        agreeAndExpect(form, "推荐楼盘不能为空!");
        form.findViewById(R.id.rb_sale1).performClick();
        // When a consultant is wanted but no project is chosen yet, the consultant row does not
        // open and asks for a project first.
        form.findViewById(R.id.rl_select_sale).performClick();
        waitForToast("请先选择推荐楼盘");

        Intent request = pickerOf(form, R.id.rl_select_house, RecommendBuildingActivity.class);
        RecommendBuildingActivity building = start(RecommendBuildingActivity.class, request);
        // Confirming the project list with nothing selected only shows a toast and returns no
        // result.
        click(building, R.id.tv_comfire);
        waitForToast("请选择楼盘");
        pickBuilding(main, form, 0);
        agreeAndExpect(form, "推荐备注不能为空!");
        type(form, R.id.et_remark, "预算三百万");
        // The remark counter starts at 200, and the five characters just typed leave 200 − 5 =
        // 195.
        assertEquals("剩余195字", text(form, R.id.tv_input));
        agreeAndExpect(form, "请选择销售顾问！");

        ProjectSaleAT sale = start(ProjectSaleAT.class, pickerOf(form, R.id.rl_select_sale, ProjectSaleAT.class));
        click(sale, R.id.tv_comfire);
        waitForToast("请选择销售顾问");
        // None of the refused attempts reached the server.
        assertTrue(server.customersOf(agent).isEmpty());
    }

    /** Rows of the project list that scroll back into use show none of the tags of the project they showed before. */
    @Test
    @Config(qualifiers = "h300dp")
    public void reusedProjectRowsShowOnlyTheirOwnTags() {
        MainActivity main = launch();
        loginNewUser(main);
        RecommendBuildingActivity building = start(RecommendBuildingActivity.class, pickerOf(openForm(main), R.id.rl_select_house, RecommendBuildingActivity.class));
        final ListView list = building.findViewById(R.id.listview_general);
        waitFor(() -> list.getChildCount() > 0);
        scrollRows(list, 100, row -> {
            // Only the project named here may carry the tag being checked. Any other titled row
            // that shows it fails, and the message names that row's title.
            if (row.findViewById(R.id.tv_title) != null && !"阳光花园".equals(text(row, R.id.tv_title))) {
                assertFalse(text(row, R.id.tv_title), visibleText(row).contains("学区房"));
            }
        });
    }

    /**
     * A history customer fills the form; the server refuses the same customer on the same project;
     * a later submission without a consultant carries none (the earlier one's is not kept).
     */
    @Test
    public void historyCustomerRefusedOnSameProjectAndConsultantNotKept() {
        MainActivity main = launch();
        String agent = loginNewUser(main);
        View form = openForm(main);
        String mobile = freshMobile();
        type(form, R.id.et_user, "孙八");
        type(form, R.id.et_phone, mobile);
        form.findViewById(R.id.rb_female).performClick();
        type(form, R.id.et_remark, "首次");
        pickBuilding(main, form, 1);
        form.findViewById(R.id.rb_sale1).performClick();
        pickSale(main, form);
        submit(form);
        waitForToast("操作成功");

        // Male is selected before the history pick, so the later female check proves the pick
        // restores the stored sex rather than keeping the form's.
        form.findViewById(R.id.rb_male).performClick();
        choose(form, 0);
        Intent request = started(HistoryCustomerAT.class);
        final HistoryCustomerAT history = start(HistoryCustomerAT.class, request);
        // Exactly one history row is expected: the customer submitted just above.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) history.findViewById(R.id.listview_general)).getChildCount() == 1;
            }
        });
        click(history, R.id.tv_comfire);
        answer(main, request, history);
        assertEquals("孙八", text(form, R.id.et_user));
        assertEquals(mobile, text(form, R.id.et_phone));
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_female)).isChecked());

        type(form, R.id.et_remark, "再次");
        // rb_sale2 is chosen and no consultant is picked for this and later submissions.
        form.findViewById(R.id.rb_sale2).performClick();
        pickBuilding(main, form, 1);
        submit(form);
        // The server refuses the same customer on the same project, and the form keeps its
        // contents.
        waitForToast("该客户已在江景华府报备");
        assertEquals("孙八", text(form, R.id.et_user));

        String other = freshMobile();
        // A different phone number makes the server treat this as a new customer, so the
        // submission succeeds.
        type(form, R.id.et_phone, other);
        submit(form);
        waitForToast("操作成功");
        List<JSONObject> mine = server.customersOf(agent);
        assertEquals(2, mine.size());
        // The second entry has no sale object, so line stops at the project name: the first
        // submission's consultant was not carried over.
        assertEquals("孙八 " + other + " 江景华府", line(mine.get(1)));
        assertEquals(2, mine.get(1).getIntValue("sex"));
    }

    /** A pull that brings a shorter history list moves a pick past its end back to the first row, which confirm then returns. */
    @Test
    public void historyPickPastTheEndOfARefreshedList() throws Exception {
        MainActivity main = launch();
        loginNewUser(main);
        String second = freshMobile();
        // Two customers are stored first; the second one's mobile is kept so the server can drop
        // it before the refresh.
        CustomerTest.recommend(main, "周一", freshMobile(), 1, null);
        CustomerTest.recommend(main, "吴二", second, 2, null);
        View form = openForm(main);
        choose(form, 0);
        Intent request = started(HistoryCustomerAT.class);
        final HistoryCustomerAT history = start(HistoryCustomerAT.class, request);
        final ListView rows = history.findViewById(R.id.listview_general);
        waitFor(() -> rows.getChildCount() == 2);
        // Row 1 is the last row, so once the list shrinks to one row this pick points past its
        // end.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        server.forgetCustomer(second);
        // a pull on the list: the layout's refresh listener runs
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(history.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // The wait ends only when the reply has arrived and the list has shrunk to one row.
        waitFor(() -> answered() && rows.getChildCount() == 1);
        click(history, R.id.tv_comfire);
        answer(main, request, history);
        assertEquals("周一", text(form, R.id.et_user));
    }

    private static View openForm(MainActivity main) {
        // tab_flashSales shows RecommendFragment, whose root view serves as the form for every
        // lookup.
        click(main, R.id.tab_flashSales);
        return fragment(main, RecommendFragment.class).getView();
    }

    /** The home page's row of this project. */
    private static View projectRow(View v, int id) {
        // Depth-first, pre-order search of the view tree for a view tagged with the Product of
        // this id. It returns the first match, or null when none exists; non-group views end the
        // loop at once.
        if (v.getTag() instanceof Product && ((Product) v.getTag()).getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = projectRow(((ViewGroup) v).getChildAt(i), id);
            if (row != null) return row;
        }
        return null;
    }

    private static String line(JSONObject c) {
        JSONObject sale = c.getJSONObject("sale");
        // Name, mobile, project name and, only when a sale object exists, the consultant's name,
        // each joined by one space. Without a consultant no trailing space is added, e.g. "赵六
        // <mobile> 阳光花园".
        return c.getString("name") + " " + c.getString("mobile") + " " + c.getString("pname") + (sale == null ? "" : " " + sale.getString("name"));
    }

    private static void agreeAndExpect(View form, String toast) {
        // Taps agree once and waits for the expected toast; it does not go through the rule dialog
        // the way submit does.
        form.findViewById(R.id.btn_agree).performClick();
        waitForToast(toast);
    }

    /** Picks an item of the "add from" dialog: 0 history customers, 1 phone contacts. */
    private static void choose(View form, int which) {
        // iv_changes opens the dialog. The item is then clicked with no view, its position serving
        // as both position and id.
        form.findViewById(R.id.iv_changes).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    /** Fills name and phone through the "add from" dialog's contacts item: the contact picker answers with one contact (mobile null: one without a number). */
    private static void fromContacts(Activity host, View form, String name, String mobile) {
        // A fresh provider is set up on each call and given this call's name and number before the
        // picker is answered.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.name = name;
        // The number is split 3-4-rest with spaces, so an 11-digit mobile becomes "xxx xxxx xxxx".
        // The assertion below expects the form to hold it with the spaces removed.
        contacts.number = mobile == null ? null : mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
        choose(form, 1);
        // Waits for the ACTION_PICK intent the dialog item started, then answers it with contact
        // id 7, the only id the provider serves.
        Intent pick = startedMatching(i -> Intent.ACTION_PICK.equals(i.getAction()));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals(name, text(form, R.id.et_user));
        assertEquals(mobile == null ? "" : mobile, text(form, R.id.et_phone));
    }

    private static Intent pickerOf(View form, int row, Class<? extends Activity> type) {
        // Clicks the row, then returns the intent of the activity of this type that the click
        // started, ready to be passed to start.
        form.findViewById(row).performClick();
        return started(type);
    }

    /** Picks the project at this row of the project list. */
    private static void pickBuilding(Activity caller, View form, int row) {
        Intent request = pickerOf(form, R.id.rl_select_house, RecommendBuildingActivity.class);
        RecommendBuildingActivity building = start(RecommendBuildingActivity.class, request);
        final ListView list = building.findViewById(R.id.listview_general);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // row indexes the list's current children, so only a row already laid out on screen can be
        // picked; ll_all is the part of the row that takes the selection click.
        list.getChildAt(row).findViewById(R.id.ll_all).performClick();
        click(building, R.id.tv_comfire);
        answer(caller, request, building);
    }

    /** Picks the first consultant of the first chosen project. */
    private static void pickSale(Activity caller, View form) {
        Intent request = pickerOf(form, R.id.rl_select_sale, ProjectSaleAT.class);
        ProjectSaleAT sale = start(ProjectSaleAT.class, request);
        // EasyRecyclerView wraps a RecyclerView; the rows are counted and clicked on that inner
        // view.
        final RecyclerView sales = ((EasyRecyclerView) sale.findViewById(R.id.recyclerview)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sales.getChildCount() > 0;
            }
        });
        sales.getChildAt(0).findViewById(R.id.rl_main).performClick();
        click(sale, R.id.tv_comfire);
        answer(caller, request, sale);
    }

    /** Taps agree until the rule dialog opens (its text loads with the form), then confirms. */
    private static void submit(final View form) {
        // Agree is tapped repeatedly inside the wait condition until the rule dialog is showing,
        // because it cannot open before its text has loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                clickView(form.findViewById(R.id.btn_agree));
                return ShadowDialog.getLatestDialog() instanceof RecommendRuleDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** Hands a finished screen's result back to the activity that started it for a result. */
    static void answer(Activity caller, Intent request, Activity finished) {
        // Passes the finished activity's result code and intent to the caller as the answer to
        // request. The idle then runs queued main-thread work, so the form shows the result before
        // callers assert.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's contacts as the contact picker's answer is read: one contact, id 7, with a phone row once it has a number. */
    public static class Contacts extends ContentProvider {
        /**
         * fromContacts sets both fields before each pick; a null number means no phone row is
         * returned.
         */
        String name, number;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths under /contacts/ get contact columns (_id, display_name); any other path gets
            // phone data columns (contact_id, data1).
            MatrixCursor c = new MatrixCursor(uri.getPath().startsWith("/contacts/") ? new String[]{"_id", "display_name"} : new String[]{"contact_id", "data1"});
            if (uri.getPath().equals("/contacts/7")) c.addRow(new Object[]{7, name});
            // The phone row appears only when the selection is exactly "contact_id=7" and a number
            // is set; any other selection gets an empty cursor.
            if ("contact_id=7".equals(selection) && number != null) c.addRow(new Object[]{7, number});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as successfully loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The form only reads contacts, so the remaining operations do nothing and return null
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
