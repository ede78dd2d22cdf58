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
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.ProjectSaleAT;
import com.za.house.ui.RecommendActivity;
import com.za.house.ui.widget.popupwindow.RecommendRuleDialog;
import com.za.house.ui.tab.RecommendFragment;
import com.za.house.view.RecommendBuildingActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18–J21: recommending a customer, the customer list, search and progress. */
public class RecommendTest extends AppTest {

    @Test
    public void recommendFromTab() {
        MainActivity main = launch();
        String agent = loginNewUser(main);
        click(main, R.id.tab_flashSales);
        View form = fragment(main, RecommendFragment.class).getView();
        type(form, R.id.et_user, "王五");
        type(form, R.id.et_phone, freshMobile());
        type(form, R.id.et_remark, "想看三房");
        form.findViewById(R.id.rl_select_house).performClick();
        Intent request = started(RecommendBuildingActivity.class);
        final RecommendBuildingActivity building = start(RecommendBuildingActivity.class, request);
        final ListView list = building.findViewById(R.id.listview_general);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        list.getChildAt(1).findViewById(R.id.ll_all).performClick();
        click(building, R.id.tv_comfire);
        answer(main, request, building);
        assertEquals("江景华府", text(form, R.id.tv_recommend_house));

        form.findViewById(R.id.rb_sale1).performClick();
        form.findViewById(R.id.rl_select_sale).performClick();
        request = started(ProjectSaleAT.class);
        final ProjectSaleAT sale = start(ProjectSaleAT.class, request);
        final RecyclerView sales = ((EasyRecyclerView) sale.findViewById(R.id.recyclerview)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sales.getChildCount() > 0;
            }
        });
        sales.getChildAt(0).findViewById(R.id.rl_main).performClick();
        click(sale, R.id.tv_comfire);
        answer(main, request, sale);
        assertEquals("王顾问", text(form, R.id.tv_select_sale));

        submit(form.findViewById(R.id.btn_agree));
        waitForToast("操作成功");
        List<JSONObject> mine = server.customersOf(agent);
        assertEquals(1, mine.size());
        System.out.println(mine);
        assertEquals("", text(form, R.id.et_user));
    }

    @Test
    public void recommendFromHouseDetailWithContact() {
        String agent = loginNewUser(launch());
        final HouseDetailActivity house = start(HouseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("INTENT_ID", 1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return house.findViewById(R.id.tv_to_recommend).getTag() != null;
            }
        });
        click(house, R.id.tv_to_recommend);
        RecommendActivity form = next(RecommendActivity.class);
        assertEquals("阳光花园", text(form.getWindow().getDecorView(), R.id.tv_recommend_house));

        String mobile = freshMobile();
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.name = "赵六";
        contacts.number = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
        click(form, R.id.iv_changes);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("赵六", text(form.getWindow().getDecorView(), R.id.et_user));
        assertEquals(mobile, text(form.getWindow().getDecorView(), R.id.et_phone));

        click(form, R.id.rb_female);
        type(form, R.id.et_remark, "周末看房");
        submit(form.findViewById(R.id.btn_agree));
        waitForToast("操作成功");
        JSONObject c = server.customersOf(agent).get(0);
        assertEquals("赵六 " + mobile + " 2 阳光花园", c.getString("name") + " " + c.getString("mobile") + " " + c.getIntValue("sex") + " " + c.getString("pname"));
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Hands a finished screen's result back to the activity that started it for a result. */
    static void answer(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** Taps the agree button until the rule dialog opens (its text loads on opening), then confirms. */
    static void submit(final View agree) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return ShadowDialog.getLatestDialog() instanceof RecommendRuleDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** The device's contacts as the contact picker's answer is read: one contact, id 7. */
    public static class Contacts extends ContentProvider {
        String name, number;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(uri.getPath().startsWith("/contacts/") ? new String[]{"_id", "display_name"} : new String[]{"contact_id", "data1"});
            if (uri.getPath().equals("/contacts/7")) c.addRow(new Object[]{7, name});
            if ("contact_id=7".equals(selection)) c.addRow(new Object[]{7, number});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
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
