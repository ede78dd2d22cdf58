package com.za.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.db.RealmHelper;
import com.za.house.server.StubServer;
import com.za.house.ui.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Predicate;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one server stand-in per JVM, the app pointed at it, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 100000));
    protected static StubServer server;
    /** The app's requests (its BaseSubscribers) not yet answered on the main thread nor dropped. */
    private static final Set<Subscriber<?>> REQUESTS = Collections.newSetFromMap(new ConcurrentHashMap<Subscriber<?>, Boolean>());

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
    }

    /** The app's statics outlive a test here: each test starts logged out, with a fresh event bus and FileProvider roots of its own. */
    @Before
    public void resetApp() throws Exception {
        RealmHelper.getInstance().setAllUserNoLogin();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        REQUESTS.clear();
        RxJavaHooks.setOnObservableStart(new Func2<Observable, Observable.OnSubscribe, Observable.OnSubscribe>() {
            public Observable.OnSubscribe call(Observable observable, final Observable.OnSubscribe start) {
                return new Observable.OnSubscribe<Object>() {
                    public void call(final Subscriber<? super Object> s) {
                        if (s instanceof SafeSubscriber && ((SafeSubscriber<?>) s).getActual() instanceof BaseSubscriber) {
                            REQUESTS.add(s);
                            s.add(Subscriptions.create(new Action0() {
                                public void call() {
                                    REQUESTS.remove(s);
                                }
                            }));
                        }
                        start.call(s);
                    }
                };
            }
        });
    }

    /** True when every request the app has sent is answered and handled on the main thread (or dropped). */
    protected static boolean answered() {
        return REQUESTS.isEmpty();
    }

    /** A mobile number no other test uses. */
    protected static String freshMobile() {
        return String.format("139%08d", MOBILES.incrementAndGet());
    }

    /** Runs the main looper until the condition holds (network work runs on real threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until an activity of this type is started (others started meanwhile are passed over) and builds it. */
    protected static <T extends Activity> T next(Class<T> type) {
        return start(type, started(type));
    }

    /** Waits until an activity of this type is started and returns its Intent. */
    protected static Intent started(final Class<? extends Activity> type) {
        return startedMatching(new Predicate<Intent>() {
            public boolean test(Intent i) {
                return i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
            }
        });
    }

    /** Waits until an activity is started whose Intent passes the test (others started meanwhile are passed over) and returns it. */
    protected static Intent startedMatching(final Predicate<Intent> test) {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (test.test(i)) found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The launcher screen, with its first-run guide passed over. */
    protected static MainActivity launch() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Logs a new account in through the login screen, opened as a logged-out user's tab tap opens it. */
    protected static String loginNewUser(MainActivity main) {
        String mobile = freshMobile();
        server.register(mobile, "123456", "张三");
        click(main, R.id.tab_user);
        final LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pw, "123456");
        click(login, R.id.btn_login);
        waitFor(finishing(login));
        return mobile;
    }

    protected static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** The fragment of this type that the launcher holds. */
    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void click(Activity a, int id) {
        clickView(a.findViewById(id));
    }

    protected static void clickView(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        type(screen(a), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The texts of the visible text views under this view, joined by new lines. */
    protected static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(visibleText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Scrolls the list by dy a step at a time until it can go no further that way; after each step every row on screen passes the check. */
    protected static void scrollRows(final ViewGroup list, final int dy, final Consumer<View> check) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(dy); else list.scrollBy(0, dy);
                for (int i = 0; i < list.getChildCount(); i++) check.accept(list.getChildAt(i));
                return list instanceof AbsListView ? !((AbsListView) list).canScrollList(dy) : !list.canScrollVertically(dy);
            }
        });
    }

    /** The shown view whose text is this, searched under root, or null. */
    protected static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
