/*
 * Drives the app's home screen and the screens reached from it with Robolectric, against the
 * shared `server`, and checks the views, started intents, toasts and the server's own records. The
 * helpers at the top open a screen and wait until its list fills, read rows out of container
 * views, and post JSON straight to the server as the logged-in user. Posting straight to the
 * server sets up or reads back state that the screens don't show. Tests share that server, so
 * CITIES gives each new city a fresh id, and the tests that set a system property clear it once
 * they are done.
 */
package com.za.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.IsworkEvent;
import com.za.house.ui.BaiduMapAT;
import com.za.house.ui.DetailSalesControlAT;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.HouseListActivity;
import com.za.house.ui.HousePhotoAT;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.NewsListAT;
import com.za.house.ui.SalesControlAT;
import com.za.house.view.BuildingListActivity;
import com.za.house.view.BuildingPosterActivity;
import com.za.house.view.ChooseCityActivity;
import com.za.house.view.CityLocationActivity;
import com.za.house.view.CommisionActivity;
import com.za.house.view.PosterDetailActivity;
import com.za.house.view.SearchActivity;
import com.za.house.view.SearchBuildingActivity;
import com.za.house.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7–J17: home, city, project lists, house detail, map, sales control, posters, commission, news, partner apps. */
public class HomeTest extends AppTest {
    /**
     * Starts at 900, so the first newCity call gives 901. incrementAndGet gives every call its own
     * id, away from the region ids 5, 76 and 77 used below.
     */
    private static final AtomicInteger CITIES = new AtomicInteger(900);

    /** The launcher with the home lists loaded. */
    private static MainActivity home() {
        // Waits until the new-projects list has at least one child, so callers can read row 0 of
        // it and of the hot list without checking.
        MainActivity main = launch();
        waitFor(() -> rows(main, R.id.ll_new) > 0);
        return main;
    }

    private static int rows(Activity a, int list) {
        // Gives 0 when the view isn't there yet, so waitFor can poll this before the layout
        // exists. A view that is found must be a ViewGroup, or the cast throws.
        View v = a.findViewById(list);
        return v == null ? 0 : ((ViewGroup) v).getChildCount();
    }

    private static View row(Activity a, int list, int i) {
        // No checks: the list must exist. getChildAt gives null for an index past the last child.
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // Clicks with a null view and the adapter's own id for that position, so only listeners
        // that work from the position or id will react.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        // Runs the work the click posted to the main thread, so the caller's next assertion sees
        // its result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent nextImplicit() {
        // Removes and returns the oldest intent the application recorded as started. It gives null
        // when none is left, which the unknown-project test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static HouseDetailActivity detail(int id) {
        // The project id travels as the INTENT_ID extra. An id the server doesn't know never fills
        // the lists, so that case uses start directly.
        HouseDetailActivity d = start(HouseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("INTENT_ID", id));
        // Apartment rows appear only after the detail reply has been drawn.
        waitFor(() -> rows(d, R.id.ll_apartment) > 0);
        return d;
    }

    /** Posts to the server stand-in as the logged-in user. */
    private static JSONObject post(String path, String body) throws Exception {
        // Precondition: a user is logged in, because the loginkey header is read from the
        // logged-in user in Realm.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/app/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("loginkey", RealmHelper.getInstance().getLoginedUser().getLoginkey());
        try (OutputStream out = c.getOutputStream()) {
            // The body is encoded as UTF-8 so that Chinese names reach the server unchanged.
            out.write(body.getBytes("UTF-8"));
        }
        // With \A as the delimiter, the Scanner returns the whole response as one token, which is
        // then parsed as one JSON object.
        return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Builds the ids of the user's collected projects on page 1 (at most 10), separated by spaces,
     * in the order the server sends them. Collecting 1 and then 2 gives "2 1"; an empty list gives
     * "".
     */
    private static String collected() throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Object o : post("user/collectList", "{\"page\":1,\"limit\":10}").getJSONArray("data")) {
            ids.append(((JSONObject) o).getIntValue("id")).append(' ');
        }
        return ids.toString().trim();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // J7
    @Test
    public void homeShowsTheCityProjectsAndItsLinksOpenScreens() {
        MainActivity main = home();
        // Two hot rows, with project 1 first; project 2 heads the new list.
        assertEquals(2, rows(main, R.id.ll_hot));
        assertEquals("阳光花园", text(row(main, R.id.ll_hot, 0), R.id.tv_title));
        assertEquals("江景华府", text(row(main, R.id.ll_new, 0), R.id.tv_title));
        clickView(row(main, R.id.ll_new, 0));
        assertEquals(2, started(HouseDetailActivity.class).getIntExtra("INTENT_ID", 0));
        click(main, R.id.tv_hot_more);
        Intent more = started(HouseListActivity.class);
        // The more link carries list type 1 and region 76, the region the home screen loads.
        assertEquals(1, more.getIntExtra("INTENT_TYPE", 0));
        assertEquals(76, more.getIntExtra("INTENT_ID", 0));
        // The banner view wraps a ViewPager as its first child, and the pages are that pager's
        // children.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        clickView(banner.getChildAt(0));
        started(NewsListAT.class);
        clickView(banner.getChildAt(1));
        assertEquals(1, started(HouseDetailActivity.class).getIntExtra("INTENT_ID", 0));
        // Moving to page 1 keeps page 2 attached, because the pager holds one page on each side by
        // default, so child 2 exists to be clicked.
        banner.setCurrentItem(1);
        clickView(banner.getChildAt(2));
        assertEquals("http://t.cn/x", started(WebActivity.class).getStringExtra(WebActivity.URL));
    }

    @Test
    public void homeTilesLeaveTheEventBusWithTheScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up the screen registers a subscriber for IsworkEvent.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(IsworkEvent.class));
        // Waits for answered() before tearing down, so the teardown happens after the answer has
        // come.
        waitFor(() -> answered());
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(IsworkEvent.class));
    }

    @Test
    public void collectingFromHomeNeedsLoginAndIsUndone() throws Exception {
        MainActivity main = home();
        CheckBox heart = row(main, R.id.ll_hot, 0).findViewById(R.id.cb_collection);
        // With no one logged in, the heart opens the login screen and stays unchecked.
        clickView(heart);
        started(LoginActivity.class);
        assertFalse(heart.isChecked());
        loginNewUser(main);
        clickView(heart);
        waitForToast("收藏成功");
        // After login, the hot row's heart collects project 1.
        assertEquals("1", collected());
        clickView(row(main, R.id.ll_new, 0).findViewById(R.id.cb_collection));
        // No toast is awaited here, so this polls the server until project 2 also shows, listed
        // ahead of 1.
        waitFor(() -> "2 1".equals(collected()));
        clickView(heart);
        waitForToast("已取消收藏");
        // Unchecking the first heart leaves only project 2 collected.
        assertEquals("2", collected());
        // A fresh home screen draws each heart from the server's state: new row checked, hot row
        // not.
        MainActivity again = home();
        assertTrue(((CheckBox) row(again, R.id.ll_new, 0).findViewById(R.id.cb_collection)).isChecked());
        assertFalse(((CheckBox) row(again, R.id.ll_hot, 0).findViewById(R.id.cb_collection)).isChecked());
    }

    @Test
    public void homeComesFromItsCacheOffline() throws Exception {
        // The first load, made while logged out, gives the home screen data it can cache.
        home();
        loginNewUser(launch());
        // Collects project 1 on the server directly, without touching any screen.
        post("index/projectCollect", "{\"pid\":1,\"is_collect\":1}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next home screen must come from its cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = home();
        // The heart stays unchecked, although the server now has project 1 collected, which shows
        // the rows came from the cache and not from the server.
        assertFalse(((CheckBox) row(main, R.id.ll_hot, 0).findViewById(R.id.cb_collection)).isChecked());
    }

    // J8
    @Test
    public void pickingACityReloadsHome() {
        MainActivity main = home();
        click(main, R.id.tv_city);
        Intent request = started(CityLocationActivity.class);
        // Started on its own from the captured intent, so its result later has to be handed to
        // main by hand.
        CityLocationActivity pick = start(CityLocationActivity.class, request);
        ListView provinces = pick.findViewById(R.id.listview);
        // Waits for the province list to fill with two entries.
        waitFor(() -> provinces.getAdapter().getCount() == 2);
        System.setProperty("location.city", "深圳市");
        // Three located cities give three labels: the first is shown as it is, the second is
        // replaced by 广州, and the empty one gives the not-found text.
        click(pick, R.id.iv_location);
        assertEquals("深圳市", text(pick.getWindow().getDecorView(), R.id.tv_city));
        System.setProperty("location.city", "北京市");
        click(pick, R.id.iv_location);
        assertEquals("广州", text(pick.getWindow().getDecorView(), R.id.tv_city));
        System.setProperty("location.city", "");
        click(pick, R.id.iv_location);
        assertEquals("找不到你想要的城市!", text(pick.getWindow().getDecorView(), R.id.tv_city));
        // Cleared before the province tap, so the rest of the test runs without a located city.
        System.clearProperty("location.city");
        View guangdong = provinces.getAdapter().getView(0, null, provinces);
        // Taps the second city in the first province's own grid; the row view is taken from the
        // adapter because it may not be on screen.
        tapItem((AdapterView<?>) guangdong.findViewById(R.id.gridview), 1);
        assertTrue(pick.isFinishing());
        // Hands the picker's result intent to main as the answer to the intent that started the
        // picker.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        waitFor(() -> rows(main, R.id.ll_new) > 0 && "深湾公馆".equals(text(row(main, R.id.ll_new, 0), R.id.tv_title)));
        assertEquals("深圳市", text(main.getWindow().getDecorView(), R.id.tv_city));
        // The new city's home screen hides the hot section, and the sales-control tile now carries
        // region 77.
        assertEquals(View.GONE, main.findViewById(R.id.rl_hot).getVisibility());
        click(main, R.id.ll_03);
        assertEquals(77, started(SalesControlAT.class).getIntExtra("regionId", 0));
    }

    // J9
    @Test
    public void cityTileListsTheCityBuildings() {
        MainActivity main = home();
        click(main, R.id.ll_0);
        ChooseCityActivity cities = next(ChooseCityActivity.class);
        ListView list = cities.findViewById(R.id.listview_general);
        // The city list has three entries; the second opens that city's buildings.
        waitFor(() -> list.getAdapter().getCount() == 3);
        tapItem(list, 1);
        BuildingListActivity buildings = next(BuildingListActivity.class);
        RecyclerView rv = buildings.findViewById(R.id.list_container);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("深湾公馆", text(rv.getChildAt(0), R.id.tv_title));
        // With no one logged in, the collection icon on a building row opens the login screen.
        clickView(rv.getChildAt(0).findViewById(R.id.iv_collection));
        started(LoginActivity.class);
        clickView(rv.getChildAt(0));
        assertEquals(3, started(HouseDetailActivity.class).getIntExtra("INTENT_ID", 0));
        click(buildings, R.id.iv_search);
        // The search screen receives the region id 77 as INTENT_ID.
        assertEquals(77, started(SearchBuildingActivity.class).getIntExtra("INTENT_ID", 0));
    }

    /** A load-more that fails gives its page back: the next one brings that page's buildings. */
    @Test
    public void cityBuildingsLoadAFailedPageAgain() {
        BuildingListActivity buildings = start(BuildingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class).putExtra("INTENT_ID", newCity()));
        RecyclerView rv = buildings.findViewById(R.id.list_container);
        // The first page holds six buildings of the twelve that newCity adds.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // Makes the next project-list request fail, which is the first load-more.
        server.failNext("index/projectList");
        waitFor(() -> {
            // Scrolling to the top first lets the next scroll down reach the end again, which asks
            // for the next page on each poll. Twelve items means the failed page was requested
            // again and its six buildings arrived.
            rv.scrollBy(0, -10000);
            rv.scrollBy(0, 10000);
            return rv.getAdapter().getItemCount() == 12;
        });
    }

    /** A city of its own with projects 试点1 to 试点12: the first with three tags and two categories, the others with none. */
    private static int newCity() {
        int city = CITIES.incrementAndGet();
        // Only 试点1 has tags and categories, so any tag shown on another row came from a reused
        // view.
        server.addProject(city, "试点1", Arrays.asList("近地铁", "新盘", "低密度"), Arrays.asList("住宅", "公寓"));
        // The lists are empty but not null, so those projects really have no tags.
        for (int i = 2; i <= 12; i++) server.addProject(city, "试点" + i, new ArrayList<String>(), new ArrayList<String>());
        return city;
    }

    /** A row of 试点2 to 试点12 shows no tag and no category. */
    private static void noStaleTags(View row) {
        // Rows without a title view, such as footers, count as "" and are skipped.
        String title = row.findViewById(R.id.tv_title) == null ? "" : text(row, R.id.tv_title);
        // Matches 试点2 to 试点9 and any 试点 followed by 1 and one digit, so 试点10 to 试点12 here. 试点1
        // doesn't match, because 1 alone needs a second digit.
        if (title.matches("试点([2-9]|1\\d)")) {
            // The tag row is checked through the text shown in tv_brand's parent, joined with the
            // category text. Both must be empty, and a failure reports the title.
            assertEquals(title, "", visibleText((View) row.findViewById(R.id.tv_brand).getParent()) + text(row, R.id.tv_type));
        }
    }

    // J9: rows that scroll back into use show their new project's tags and categories only, in the list and in its search
    @Test
    public void reusedBuildingRowsShowOnlyTheirOwnTags() {
        int city = newCity();
        BuildingListActivity buildings = start(BuildingListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class).putExtra("INTENT_ID", city));
        RecyclerView rv = buildings.findViewById(R.id.list_container);
        waitFor(() -> rv.getAdapter().getItemCount() >= 6);
        // Scrolls once after the first page and again after the second, so rows first used for 试点1
        // come back for projects without tags.
        scrollRows(rv, 100, HomeTest::noStaleTags);
        waitFor(() -> rv.getAdapter().getItemCount() >= 12);
        scrollRows(rv, 100, HomeTest::noStaleTags);
        click(buildings, R.id.iv_search);
        SearchBuildingActivity search = next(SearchBuildingActivity.class);
        type(search, R.id.et_input, "试点");
        click(search, R.id.tv_search);
        ListView found = search.findViewById(R.id.listview);
        // Search results come through a ListView, so the same check also runs over that adapter's
        // rows.
        waitFor(() -> found.getAdapter().getCount() > 6);
        scrollRows(found, 100, HomeTest::noStaleTags);
    }

    // J10
    @Test
    public void projectListsAndSearchOpenTheDetail() {
        MainActivity main = home();
        click(main, R.id.tv_new_more);
        HouseListActivity special = next(HouseListActivity.class);
        // tv_new_more opens the list titled 特价房源.
        assertEquals("特价房源", text(special.getWindow().getDecorView(), R.id.tv_title));
        ListView list = special.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 1);
        // Leaves out headers and footers, so the list holds exactly one project.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        // The first real item sits just after the headers.
        tapItem(list, list.getHeaderViewsCount());
        assertEquals(2, started(HouseDetailActivity.class).getIntExtra("INTENT_ID", 0));

        click(main, R.id.iv_search);
        SearchActivity search = next(SearchActivity.class);
        type(search, R.id.et_input, "江景");
        click(search, R.id.tv_search);
        ListView found = search.findViewById(R.id.listview);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 1);
        tapItem(found, found.getHeaderViewsCount());
        assertEquals(2, started(HouseDetailActivity.class).getIntExtra("INTENT_ID", 0));
        type(search, R.id.et_input, "深湾");
        click(search, R.id.tv_search);
        // 深湾 matches nothing that this search finds, so only a footer at most remains.
        waitFor(() -> found.getAdapter().getCount() <= 1);
        type(search, R.id.et_input, "");
        click(search, R.id.tv_search);
        // An empty search ends the search screen rather than running a query.
        assertTrue(search.isFinishing());
    }

    /** A page whose request fails ends its load: the list's status offers a retry, and each search ends its load too. */
    @Test
    public void projectListsAndSearchesEndAFailedLoad() {
        MainActivity main = home();
        // Set before the list opens, so the list's very first request fails.
        server.failNext("index/projectList");
        click(main, R.id.tv_new_more);
        HouseListActivity special = next(HouseListActivity.class);
        // A failed first page shows the 暂无数据 status instead of staying in loading.
        waitFor(() -> "暂无数据".equals(text(screen(special), R.id.common_refresh_text)));
        click(special, R.id.common_refresh_layout);
        // Lets the main looper run 50 ms of time so that a delayed reload can fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ListView list = special.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 1);

        click(special, R.id.iv_search);
        // The search icon in the list screen opens SearchBuildingActivity, while the one on home
        // opens SearchActivity; both are checked in the loop.
        Activity byType = next(SearchBuildingActivity.class);
        click(main, R.id.iv_search);
        for (Activity search : new Activity[]{byType, next(SearchActivity.class)}) {
            // Each search gets its own failed request and must end its load with the same status
            // text.
            server.failNext("index/projectList");
            type(search, R.id.et_input, "江景");
            click(search, R.id.tv_search);
            waitFor(() -> "暂无数据".equals(text(screen(search), R.id.common_refresh_text)));
        }
    }

    // J11
    @Test
    public void houseDetailShowsTheProjectAndItsActions() {
        HouseDetailActivity d = detail(1);
        View root = d.getWindow().getDecorView();
        // The name is the project name followed by the building name, and the price has its unit
        // added.
        assertEquals("阳光花园阳光花园3栋", text(root, R.id.tv_name));
        assertEquals("32000元/㎡", text(root, R.id.tv_price));
        assertEquals(2, rows(d, R.id.ll_commission));
        assertEquals(2, rows(d, R.id.ll_apartment));
        assertEquals(1, rows(d, R.id.ll_recommend_list));
        assertEquals("江景华府", text(row(d, R.id.ll_recommend_list, 0), R.id.tv_title));
        click(d, R.id.tv_more);
        // tv_more toggles ll_more between shown and hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_more).getVisibility());
        click(d, R.id.tv_more);
        assertEquals(View.GONE, d.findViewById(R.id.ll_more).getVisibility());
        click(d, R.id.tv_tel);
        Intent dial = nextImplicit();
        // The phone number opens the dialer with a tel: URI rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88880001", dial.getDataString());
        ViewPager banner = (ViewPager) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        clickView(banner.getChildAt(0));
        HousePhotoAT album = next(HousePhotoAT.class);
        ViewPager pages = album.findViewById(R.id.viewpager);
        int n = pages.getAdapter().getCount();
        // The album counter is 1-based and shows the position over the page count.
        assertEquals("1/" + n, text(screen(album), R.id.tv_describe));
        pages.setCurrentItem(1);
        assertEquals("2/" + n, text(screen(album), R.id.tv_describe));
        click(d, R.id.tv_to_recommend);
        // With no one logged in, recommending and collecting both open the login screen.
        started(LoginActivity.class);
        click(d, R.id.cb_collect);
        started(LoginActivity.class);
        // A second detail screen shows project 4's own name.
        assertEquals("湘江一品湘江一品2栋", text(screen(detail(4)), R.id.tv_name));
    }

    @Test
    public void houseDetailCollectsAndRefusesAnUnknownProject() throws Exception {
        loginNewUser(launch());
        HouseDetailActivity d = detail(2);
        click(d, R.id.cb_collect);
        waitForToast("收藏成功");
        // The collect button's label follows its state: 已收藏 when collected, 收藏 when not.
        assertEquals("已收藏", text(d.getWindow().getDecorView(), R.id.cb_collect));
        assertEquals("2", collected());
        click(d, R.id.cb_collect);
        waitForToast("已取消收藏");
        assertEquals("收藏", text(d.getWindow().getDecorView(), R.id.cb_collect));
        // After the uncollect, the user's collection is empty.
        assertEquals("", collected());
        HouseDetailActivity unknown = start(HouseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("INTENT_ID", 99));
        waitForToast("楼盘不存在");
        // Clears the intents recorded so far, so the null below concerns only the map tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(unknown, R.id.rl_map);
        // A project the server doesn't know opens no map.
        assertNull(nextImplicit());
    }

    // J12
    @Test
    public void buildingMapShowsNearbyPlacesAndNavigates() throws Exception {
        // Each POI line holds pipe-separated fields. The file is written under target/ and read
        // through the poi.data property.
        File poi = new File("target/poi-home.txt");
        try (OutputStream out = new FileOutputStream(poi)) {
            out.write(("b1|阳光路公交站|天河区阳光路|020-1|23.1372|113.3250|公交\n"
                    + "b2|体育中心公交站|天河区体育西路|020-2|23.1400|113.3262|公交\n"
                    + "h1|白云医院|白云区|020-4|23.2000|113.2700|医院\n").getBytes("UTF-8"));
        }
        System.setProperty("poi.data", poi.getAbsolutePath());
        try {
            HouseDetailActivity d = detail(1);
            click(d, R.id.rl_map);
            // Built from the intent the detail screen started, so the map's lifecycle can be ended
            // below.
            ActivityController<BaiduMapAT> control = Robolectric.buildActivity(BaiduMapAT.class, started(BaiduMapAT.class)).setup();
            BaiduMapAT map = control.get();
            MapView mv = map.findViewById(R.id.mmp);
            // Waits until the map view has three children.
            waitFor(() -> mv.getChildCount() == 3);
            // Tapping a map child shows an info window whose name is the first bus stop in the
            // file.
            clickView(mv.getChildAt(1));
            waitFor(() -> mv.findViewById(R.id.tv_name) != null);
            assertEquals("阳光路公交站", text(mv, R.id.tv_name));
            click(map, R.id.rb_hospital);
            // Searching hospitals gives the no-results toast.
            waitForToast("搜索不到你需要的信息！");
            click(map, R.id.ll_right);
            // Without the map app installed, navigation opens its market page.
            assertEquals("market://details?id=com.baidu.BaiduMap", nextImplicit().getDataString());
            PackageInfo baidu = new PackageInfo();
            baidu.packageName = "com.baidu.BaiduMap";
            // Once the package is installed, navigation opens the map app's own URI with a marker
            // location.
            shadowOf(map.getPackageManager()).installPackage(baidu);
            click(map, R.id.ll_right);
            assertTrue(nextImplicit().getDataString().startsWith("baidumap://map/marker?location=23.1367,113.3245"));
            // leaving while a search is on its way: its answer no longer comes, and the map lets its markers go
            map.findViewById(R.id.rb_subway).performClick();
            // Switches to subway, which starts a search, and then notes the toast count before
            // leaving the screen.
            int toasts = ShadowToast.shownToastCount();
            control.pause().stop().destroy();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // No toast appears after the screen is gone, so the pending search's answer was not
            // shown.
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals(0, mv.getChildCount());
        } finally {
            // Cleared in finally, so a failed assertion can't leave the property set for later
            // tests.
            System.clearProperty("poi.data");
        }
    }

    // J13
    @Test
    public void salesControlBoardFiltersByProjectPeriodAndBuilding() {
        MainActivity main = home();
        click(main, R.id.ll_03);
        ActivityController<SalesControlAT> control = Robolectric.buildActivity(SalesControlAT.class, started(SalesControlAT.class)).setup();
        SalesControlAT board = control.get();
        View root = board.getWindow().getDecorView();
        // The info label joins the project, period and building; the board starts on the first of
        // each.
        waitFor(() -> "阳光花园,一期1栋".equals(text(root, R.id.tv_info)));
        RecyclerView floors = ((EasyRecyclerView) board.findViewById(R.id.recyclerview)).getRecyclerView();
        assertEquals(6, floors.getAdapter().getItemCount());
        // The first row is floor 6, so floors run from the top down.
        assertEquals("6", text(floors.getChildAt(0), R.id.tv_layer));
        tapItem((AdapterView<?>) floors.getChildAt(0).findViewById(R.id.gv), 0);
        Dialog room = ShadowDialog.getLatestDialog();
        // Tapping the first room in that floor's grid opens a dialog for room 601.
        assertEquals("601", text(room.getWindow().getDecorView(), R.id.tv_title));

        click(board, R.id.ll_building);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // gv_second holds the buildings. Its second entry has four floors.
        tapItem((AdapterView<?>) filter.findViewById(R.id.gv_second), 1);
        waitFor(() -> floors.getAdapter().getItemCount() == 4);
        assertEquals("阳光花园,一期2栋", text(root, R.id.tv_info));
        click(board, R.id.ll_building);
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // gv_first holds the periods. Its second entry switches to 二期 and its building 5栋, which
        // has three floors.
        tapItem((AdapterView<?>) filter.findViewById(R.id.gv_first), 1);
        waitFor(() -> floors.getAdapter().getItemCount() == 3);
        assertEquals("阳光花园,二期5栋", text(root, R.id.tv_info));

        click(board, R.id.ll_pid);
        PopupWindow projects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking the second project resets the period and building to that project's first ones.
        tapItem((AdapterView<?>) projects.getContentView().findViewById(R.id.list), 1);
        waitFor(() -> "江景华府,一期8栋".equals(text(root, R.id.tv_info)));
        assertEquals("江景华府", text(root, R.id.tv_pid));
        assertEquals(5, floors.getAdapter().getItemCount());
        // another screen on top, then back: the board, its label and its filters keep the picked project
        control.pause().stop().restart().resume();
        waitFor(() -> floors.getAdapter().getItemCount() == 5);
        assertEquals("江景华府,一期8栋", text(root, R.id.tv_info));
        assertEquals("江景华府", text(root, R.id.tv_pid));
        click(board, R.id.ll_building);
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The period grid holds just one entry, the picked project's, not the first project's two.
        assertEquals(1, ((AdapterView<?>) filter.findViewById(R.id.gv_first)).getAdapter().getCount());

        // The detail screen's own sales control opens the board for that project, project 3.
        click(detail(3), R.id.rl_sales_control);
        DetailSalesControlAT one = next(DetailSalesControlAT.class);
        waitFor(() -> "深湾公馆,一期1栋".equals(text(one.getWindow().getDecorView(), R.id.tv_info)));
    }

    @Test
    public void salesControlOfACityWithoutProjectsSaysSo() {
        // Region 5 has no projects, so the board shows a toast instead.
        start(SalesControlAT.class, new Intent(RuntimeEnvironment.getApplication(), SalesControlAT.class).putExtra("regionId", 5));
        waitForToast("该城市暂无楼盘");
    }

    // J14
    @Test
    public void postersAreGroupedByCityAndOpenTheirDetail() throws Exception {
        MainActivity main = home();
        click(main, R.id.ll_02);
        BuildingPosterActivity posters = next(BuildingPosterActivity.class);
        RecyclerView groups = posters.findViewById(R.id.listview_general);
        // Posters come in two city groups, each holding its own inner RecyclerView.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("广州市", text(groups.getChildAt(0), R.id.tv_title));
        RecyclerView inner = groups.getChildAt(0).findViewById(R.id.rcv_poster);
        assertEquals(2, inner.getAdapter().getItemCount());
        clickView(inner.getChildAt(1));
        PosterDetailActivity poster = next(PosterDetailActivity.class);
        // posterDetail is a private field that is set once the detail reply arrives, so it is read
        // by reflection.
        waitFor(() -> field(poster, "posterDetail") != null);
        Object detail = field(poster, "posterDetail");
        // getPoster is called by reflection because the field's type isn't imported here.
        assertEquals(server.url() + "/img/poster2.png", detail.getClass().getMethod("getPoster").invoke(detail));
        click(poster, R.id.iv_share);
        // Sharing starts a chooser, and the ACTION_SEND intent is carried in its EXTRA_INTENT.
        Intent send = nextImplicit().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.za.house.fileprovider", image.getAuthority());
        // The image goes out through the app's FileProvider, and it decodes to a bitmap, so the
        // shared content is a real image.
        assertNotNull(BitmapFactory.decodeStream(poster.getContentResolver().openInputStream(image)));
    }

    // J15
    @Test
    public void commissionShowsItsThreeStates() throws Exception {
        MainActivity main = home();
        click(main, R.id.ll_01);
        // The commission tile asks for a login first.
        started(LoginActivity.class);
        loginNewUser(main);
        // Fresh mobiles keep these customers apart from those of earlier runs on the same server.
        String signed = freshMobile(), paid = freshMobile(), lost = freshMobile();
        post("Customer/recommend", "{\"name\":\"甲\",\"sex\":1,\"mobile\":\"" + signed + "\",\"remark\":\"\",\"machine\":2,\"pid\":\"1\"}");
        post("Customer/recommend", "{\"name\":\"乙\",\"sex\":1,\"mobile\":\"" + paid + "\",\"remark\":\"\",\"machine\":2,\"pid\":\"2\"}");
        post("Customer/recommend", "{\"name\":\"丙\",\"sex\":2,\"mobile\":\"" + lost + "\",\"remark\":\"\",\"machine\":2,\"pid\":\"3\"}");
        // Each customer gets a different status, so all three commission states appear.
        server.setCustomerStatus(signed, 5);
        server.setCustomerStatus(paid, 6);
        server.setCustomerStatus(lost, 2);
        click(main, R.id.ll_01);
        CommisionActivity c = next(CommisionActivity.class);
        View root = c.getWindow().getDecorView();
        // The total 35000 equals 15000 plus 20000 plus 0 from the three state fields.
        waitFor(() -> "35000".equals(text(root, R.id.tv_all_commision)));
        assertEquals("15000", text(root, R.id.tv_wf_commision));
        assertEquals("20000", text(root, R.id.tv_yf_commision));
        assertEquals("0", text(root, R.id.tv_wx_commision));
        // Finds the row by the mobile in brackets and checks that it shows the customer and
        // project 1.
        View row = MallTest.row(c, "(" + signed + ")");
        assertEquals("甲", text(row, R.id.tv_name));
        assertEquals("阳光花园", text(row, R.id.tv_project_name));
        click(c, R.id.btn_yjsm);
        started(WebActivity.class);
        // a reply that comes before the pages are laid out fills them once they are
        ActivityController<CommisionActivity> early = Robolectric.buildActivity(CommisionActivity.class, new Intent(c, CommisionActivity.class)).create();
        waitFor(() -> "35000".equals(text(screen(early.get()), R.id.tv_all_commision)));
        // Finishes the lifecycle; the row must still be there once the pages exist.
        early.start().postCreate(null).resume().visible();
        MallTest.row(early.get(), "(" + signed + ")");
    }

    // J16
    @Test
    public void newsListPagesToItsEnd() {
        MainActivity main = home();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        clickView(banner.getChildAt(0));
        NewsListAT news = next(NewsListAT.class);
        EasyRecyclerView list = news.findViewById(R.id.recyclerview);
        RecyclerView rv = list.getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() >= 11);
        // The item at child 1 is the first news title.
        assertEquals("楼市新政解读", text(rv.getChildAt(1), R.id.tv_title));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads more, until the count reaches 14, written as 1 + 12 + 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 + 12 + 1);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Another scroll to the end leaves the count at 14, so no request follows the last page.
        assertEquals(14, rv.getAdapter().getItemCount());
    }

    // J17
    @Test
    public void partnerTilesOpenTheAppOrItsMarketPage() {
        MainActivity main = home();
        click(main, R.id.ll_04);
        // With neither the market app nor the partner app installed, the tile opens a web store
        // page.
        assertEquals("https://appstore.huawei.com/app/C10621968", nextImplicit().getDataString());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.tencent.android.qqdownloader";
        shadowOf(main.getPackageManager()).installPackage(market);
        click(main, R.id.ll_04);
        Intent page = nextImplicit();
        assertEquals("market://details?id=chen.anew.com.zhujiang", page.getDataString());
        assertEquals("com.tencent.android.qqdownloader", page.getPackage());
        PackageInfo app = new PackageInfo();
        app.packageName = "chen.anew.com.zhujiang";
        shadowOf(main.getPackageManager()).installPackage(app);
        click(main, R.id.ll_04);
        // With the partner app installed, the tile opens its main activity by explicit component.
        assertEquals(new ComponentName("chen.anew.com.zhujiang", "chen.anew.com.zhujiang.activity.MainActivity"), nextImplicit().getComponent());

        PackageInfo life = new PackageInfo();
        life.packageName = "cn.net.cyberway.hosponlife.main";
        shadowOf(main.getPackageManager()).installPackage(life);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = life.packageName;
        launcher.activityInfo.name = life.packageName + ".MainActivity";
        // The installed package gets a launcher activity registered for MAIN and LAUNCHER, so
        // asking the package manager for its launch intent finds one.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(life.packageName), launcher);
        click(main, R.id.ll_05);
        // The fifth tile starts the registered launcher activity of that package.
        assertEquals(life.packageName, nextImplicit().getComponent().getPackageName());
    }
}
