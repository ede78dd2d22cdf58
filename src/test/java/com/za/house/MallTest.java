/*
 * Covers the mall through the running app and the test server. It tests the category tab, product
 * search and detail, collecting, the exchange form with its address list and form checks, and
 * refusal for too few points. Static helpers walk from the mall tab to a product detail or order
 * form, find a list row or a clickable view by its text, and pick items from list dialogs;
 * MallOrderTest reuses them. Most helpers wait for their text before acting, since screens fill in
 * after server replies.
 */
package com.za.house;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.ui.AddressAddAT;
import com.za.house.ui.AddressListAT;
import com.za.house.ui.LogisticsInfoAT;
import com.za.house.ui.MallHistoryAT;
import com.za.house.ui.MyOrderAT;
import com.za.house.ui.OrderDetailAT;
import com.za.house.ui.OrderSubmitAT;
import com.za.house.ui.ProductDetailAT;
import com.za.house.ui.ProductSearchAT;
import com.za.house.ui.SignInAT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22–J26: the mall tab, product search and detail, the exchange with its address. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class MallTest extends AppTest {

    @Test
    public void mallTabShowsGoodsByCategory() {
        MainActivity main = launch();
        loginNewUser(main);
        click(main, R.id.tab_store);
        // The tab's goods load from the server, so the first category is awaited before its
        // contents are checked.
        waitText(main, "保温杯");
        assertNotNull(find(screen(main), "蓝牙耳机"));
        assertNotNull(find(screen(main), "实物好礼"));
        // Clicks the heart inside the earphones' row, not the row itself, so the goods are
        // collected and the detail does not open.
        row(main, "蓝牙耳机").findViewById(R.id.cb_collection).performClick();
        waitForToast("收藏成功");
        clickText(main, "优惠卡券");
        waitText(main, "咖啡兑换券");
        click(main, R.id.ll_sign_in);
        started(SignInAT.class);
        click(main, R.id.ll_history);
        started(MallHistoryAT.class);
        click(main, R.id.ll_search);
        started(ProductSearchAT.class);
    }

    @Test
    public void searchGoods() {
        MainActivity main = launch();
        loginNewUser(main);
        click(main, R.id.tab_store);
        click(main, R.id.ll_search);
        ProductSearchAT search = next(ProductSearchAT.class);
        // While the field is still empty, the search button reads as cancel.
        assertEquals("取消", text(search.getWindow().getDecorView(), R.id.tv_search));
        type(search, R.id.et_input, "耳机");
        click(search, R.id.tv_search);
        clickText(search, "蓝牙耳机");
        assertNull(find(screen(search), "保温杯"));
        // The earphones are goods id 2, which the detail intent carries; the cup is missing from
        // these results.
        assertEquals(2, started(ProductDetailAT.class).getIntExtra("id", 0));
        // emptied, the button closes the screen instead of searching
        click(search, R.id.iv_clear);
        click(search, R.id.tv_search);
        assertTrue(search.isFinishing());
    }

    @Test
    public void productDetailCollectsAndShowsRelatedGoods() {
        MainActivity main = launch();
        loginNewUser(main);
        ProductDetailAT detail = openDetail(main, "保温杯");
        assertEquals("100积分", text(detail.getWindow().getDecorView(), R.id.tv_integral));
        click(detail, R.id.cb_collection);
        waitForToast("收藏成功");
        // the mall tab reloads, its heart follows the server
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((CheckBox) row(main, "保温杯").findViewById(R.id.cb_collection)).isChecked();
            }
        });
        clickText(detail, "咖啡兑换券");
        // The related-goods list links to the coffee coupon, goods id 3.
        assertEquals(3, started(ProductDetailAT.class).getIntExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void reusedRelatedRowsLeaveTheCollectionAlone() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // Six added goods, with the even-numbered three collected, give the related list more rows
        // than fit a 470dp screen. Rows then recycle between collected and uncollected items.
        for (int i = 1; i <= 6; i++) {
            int id = server.addGoods("纪念品" + i);
            if (i % 2 == 0) server.collect(mobile, 1, id);
        }
        // This is the collection as the server holds it before the detail opens; scrolling alone
        // must leave it unchanged.
        String collected = server.field(mobile, "goods_collects");
        RecyclerView related = ((EasyRecyclerView) openDetail(main, "保温杯").findViewById(R.id.recyclerview)).getRecyclerView();
        waitFor(() -> related.getAdapter().getItemCount() > 8);
        // Scrolling one position at a time and idling the main looper after each makes every row
        // bind, so recycled views get rebound along the way.
        for (int i = 1; i < related.getAdapter().getItemCount(); i++) {
            related.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits one second of wall time so that any request a bind started reaches the server
        // before the comparison.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(collected, server.field(mobile, "goods_collects"));
    }

    @Test
    public void exchangeRealGoods() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        server.setIntegrals(mobile, 1000);
        OrderSubmitAT submit = orderForm(main, "保温杯");
        assertEquals("保温杯", text(submit.getWindow().getDecorView(), R.id.tv_goods_name));
        click(submit, R.id.tv_submit);
        // Submitting with no address chosen is refused with a toast.
        waitForToast("请选择收货地址");

        click(submit, R.id.ll_address);
        // The address list is started for a result, so the test builds it from the started intent
        // and drives its lifecycle itself.
        ActivityController<AddressListAT> list = Robolectric.buildActivity(AddressListAT.class, started(AddressListAT.class)).setup();
        addAddress(list, "王五", "天河区", false);
        clickText(list.get(), "广东省广州市天河区体育西路1号");
        // Choosing an address finishes the list and writes the address back into the form.
        waitFor(finishing(list.get()));
        assertEquals("广东省广州市天河区体育西路1号", text(submit.getWindow().getDecorView(), R.id.tv_address));

        // Plus raises the quantity from 1 to 2, so the total is 2 × 100 = 200 points and the
        // balance falls from 1000 to 800.
        click(submit, R.id.tv_plus);
        assertEquals("合计：200积分", text(submit.getWindow().getDecorView(), R.id.tv_total));
        click(submit, R.id.tv_submit);
        MyOrderAT orders = next(MyOrderAT.class);
        assertEquals(800, server.integrals(mobile));
        assertEquals("X2", text(row(orders, "保温杯"), R.id.tv_num));
        clickText(orders, "保温杯");
        OrderDetailAT detail = next(OrderDetailAT.class);
        waitText(detail, "待发货");
        assertEquals("广东省广州市天河区体育西路1号", text(detail.getWindow().getDecorView(), R.id.tv_address));
        click(detail, R.id.tv_logistics);
        started(LogisticsInfoAT.class);
    }

    @Test
    public void editDefaultAndDeleteAddresses() {
        MainActivity main = launch();
        loginNewUser(main);
        OrderSubmitAT submit = orderForm(main, "保温杯");
        click(submit, R.id.ll_address);
        ActivityController<AddressListAT> list = Robolectric.buildActivity(AddressListAT.class, started(AddressListAT.class)).setup();
        addAddress(list, "王五", "天河区", false);
        // The second address is saved as the default, and the checks below show that the first is
        // then unchecked.
        addAddress(list, "赵六", "海珠区", true);
        assertFalse(((CheckBox) row(list.get(), "王五").findViewById(R.id.cb_set_default)).isChecked());
        assertTrue(((CheckBox) row(list.get(), "赵六").findViewById(R.id.cb_set_default)).isChecked());

        row(list.get(), "王五").findViewById(R.id.ll_edit).performClick();
        AddressAddAT edit = next(AddressAddAT.class);
        assertEquals("王五", text(edit.getWindow().getDecorView(), R.id.et_name));
        type(edit, R.id.et_name, "王小五");
        click(edit, R.id.tv_save);
        waitFor(finishing(edit));
        // The list is cycled through pause and resume before the wait, so it can show the edited
        // name.
        list.pause().resume();
        waitText(list.get(), "王小五");

        row(list.get(), "赵六").findViewById(R.id.ll_delete).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(screen(list.get()), "赵六") == null;
            }
        });
        // the one left becomes the default, as the next order form shows
        assertTrue(((CheckBox) row(list.get(), "王小五").findViewById(R.id.cb_set_default)).isChecked());
        // A new order form fills in the default address, which is now the one address left.
        assertEquals("王小五", text(orderForm(main, "蓝牙耳机").getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void addressFormChecksBeforeSaving() {
        MainActivity main = launch();
        loginNewUser(main);
        click(orderForm(main, "保温杯"), R.id.ll_address);
        click(next(AddressListAT.class), R.id.tv_add);
        AddressAddAT add = next(AddressAddAT.class);
        // Each save is refused for the next missing item, in order: name, then a 10-digit mobile,
        // then region, then detailed address. An 11-digit number passes the mobile check.
        click(add, R.id.tv_save);
        waitForToast("请输入收货人");
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_mobile, "1381234567");
        click(add, R.id.tv_save);
        waitForToast("请输入正确的手机号");
        type(add, R.id.et_mobile, "13812345678");
        click(add, R.id.tv_save);
        waitForToast("请选择所在地区");
        click(add, R.id.tv_region);
        // The region is chosen through three list dialogs in turn: province, then city, then
        // district.
        pick("湖南省");
        pick("长沙市");
        pick("岳麓区");
        click(add, R.id.tv_save);
        waitForToast("请输入详细地址");
        assertFalse(add.isFinishing());
    }

    @Test
    public void exchangeRefusedWithTooFewPoints() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // The coupon costs 30 and plus makes 2 of them, so 60 points are needed against 40. The
        // exchange is refused and the balance stays at 40.
        server.setIntegrals(mobile, 40);
        OrderSubmitAT submit = orderForm(main, "咖啡兑换券");
        click(submit, R.id.tv_plus);
        click(submit, R.id.tv_submit);
        waitForToast("积分不足");
        assertEquals(40, server.integrals(mobile));
        assertFalse(submit.isFinishing());
    }

    // ---- helpers ----

    /** Mall tab, then the product detail of these goods. */
    static ProductDetailAT openDetail(MainActivity main, String goods) {
        // If the goods are not shown on the default category, the coupon category is tried; goods
        // in neither category leave the text wait failing.
        click(main, R.id.tab_store);
        if (find(screen(main), goods) == null) clickText(main, "优惠卡券");
        clickText(main, goods);
        ProductDetailAT detail = next(ProductDetailAT.class);
        // The detail fills in from the server, so it is returned only once its name field shows
        // these goods.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.equals(text(detail.getWindow().getDecorView(), R.id.tv_name));
            }
        });
        return detail;
    }

    /** The order form of these goods, reached from the mall tab through the detail's exchange. */
    static OrderSubmitAT orderForm(MainActivity main, String goods) {
        click(openDetail(main, goods), R.id.tv_exchange);
        return next(OrderSubmitAT.class);
    }

    /** Adds an address in Guangzhou through the add screen and returns to the list. */
    private static void addAddress(ActivityController<AddressListAT> list, String name, String district, boolean asDefault) {
        // Every address gets the same mobile and street, so the tests tell the addresses apart by
        // name and district.
        click(list.get(), R.id.tv_add);
        AddressAddAT add = next(AddressAddAT.class);
        type(add, R.id.et_name, name);
        type(add, R.id.et_mobile, "13812345678");
        type(add, R.id.et_address, "体育西路1号");
        click(add, R.id.tv_region);
        pick("广东省");
        pick("广州市");
        pick(district);
        if (asDefault) click(add, R.id.cb_default);
        click(add, R.id.tv_save);
        waitFor(finishing(add));
        // After the add screen finishes, the list is cycled through pause and resume and then
        // waits for the new name.
        list.pause().resume();
        waitText(list.get(), name);
    }

    /** The list row (a RecyclerView or ListView child) holding this text. */
    static View row(Activity a, String text) {
        // Climbs from the text's view to the ancestor whose parent is a RecyclerView or
        // AdapterView, which is the row. The text must sit inside such a list, or the climb runs
        // past the window's root.
        View v = waitText(a, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the view holding the text, searched for again once the wait has seen it.
     */
    static View waitText(final Activity a, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(screen(a), text) != null;
            }
        });
        return find(screen(a), text);
    }

    /** Waits for the text, then clicks the nearest clickable view holding it (a row, a button). */
    static void clickText(Activity a, String text) {
        View v = waitText(a, text);
        while (!v.isClickable()) v = (View) v.getParent();
        clickView(v);
    }

    /** Waits for a list dialog offering this item and picks it. */
    static void pick(final String item) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits until the newest dialog is a showing support AlertDialog whose list offers
                // the item, since each region level opens only after the previous pick.
                return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null
                        && indexOf(((AlertDialog) d).getListView(), item) >= 0;
            }
        });
        ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item is clicked by its position, with no view and id 0.
        l.performItemClick(null, indexOf(l, item), 0);
    }

    /**
     * Compares the item with String.valueOf of each adapter entry and returns the first matching
     * position, or -1 when none match.
     */
    private static int indexOf(ListView l, String item) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(l.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }
}
