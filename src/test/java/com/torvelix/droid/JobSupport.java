package com.torvelix.droid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lx.box.R;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.config.BaseUrlManager;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.start.launch.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import local.server.AppServer;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the job tests: the local server stand-in, the app pointed at it, waiting helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.Host.class, RealTabHost.Spec.class, LiteralAddressOnly.class})
public abstract class JobSupport {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start(0);
        }
        String base = server.getBaseUrl();
        for (String key : new String[]{AppConfig.ASSETS_HOST, AppConfig.UPLOAD_HOST, AppConfig.WAP_HOST}) {
            System.setProperty(key, base);
        }
        // the OSS SDK wants a Host header set for an endpoint given as an IP address; a name reaches the same server
        System.setProperty(AppConfig.OSS_ENDPOINT, "http://localhost:" + server.getPort());
    }

    @Before
    public void pointAppAtServer() {
        AccountModel.getInstance().clearCache();
        UserModel.getInstance().clearCache();
        BaseUrlManager.saveBaseUrlList(Collections.singletonList(server.getBaseUrl()));
    }

    /**
     * A test's Activities are never destroyed here, so their screens would stay on the event bus
     * and answer the next test's events (and requests): each test gets a bus of its own.
     */
    @After
    public void dropEventBus() throws Exception {
        java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * A reply still on its way when a test ends would reach the main looper while Robolectric sets
     * up the next test, and run there before that test's Application exists: cancelled, it is
     * dropped when it arrives.
     */
    @After
    public void cancelRequests() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on it), or fails. A
     * condition that throws (a row not laid out yet) counts as not yet.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        Throwable last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Throwable e) {
                last = e;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(what, e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /** Runs the main looper once over. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no request of the app's is on its way and every reply has reached its screen (a
     * reply that asks again is waited for too).
     */
    protected static void waitForReplies() {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            waitUntil("the replies", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** A tap through ButterKnife's click guard, which lets the next tap through once the main looper runs. */
    protected static void click(View view) {
        idle();
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    /** Waits for a toast with this text. */
    protected static void toast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Checks that the sign-in prompt is shown, then closes it. */
    protected static void dismissSignInPrompt(FragmentActivity activity) {
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag(Navigator.GO_LOGIN);
        assertNotNull(prompt);
        ((android.support.v4.app.DialogFragment) prompt).dismiss();
        settle();
    }

    /** The fragment on top of a BaseCommonActivity's stack. */
    protected static Fragment top(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
    }

    /** Signs in the app's way: a saved password login, then the start screen signs in and opens MainActivity. */
    public static MainActivity signIn(String phone, String password) {
        AccountModel.getInstance().setLoginType(1);
        AccountModel.getInstance().setLoginName(phone);
        AccountModel.getInstance().setLoginPwd(password);
        AccountModel.getInstance().writeToCache();
        return next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }

    /** Signs in as the first seed user (老王, game name LuckyCat). */
    public static MainActivity signIn() {
        return signIn("13800000001", "123456");
    }

    /** Enters the app as a guest: the start screen opens the login screen, whose guest button opens MainActivity. */
    public static MainActivity asGuest() {
        HunheLoginActivity login = next(Robolectric.buildActivity(StartActivity.class).setup().get(), HunheLoginActivity.class);
        click(login.findViewById(R.id.tv_account_youke));
        return next(login, MainActivity.class);
    }

    /** Waits for the next Activity the given one starts, and brings it up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Runs the main looper with its clock moved on a second (posted delays, animations). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Lets a ViewPager's page change run to its end: the pager scrolls as it is drawn, and nothing
     * draws here, so its frames (about 0.6 s at most) are run by hand.
     */
    protected static void showPage(android.support.v4.view.ViewPager pager) {
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView in a view tree whose text is the given one. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks that the screen shows one title bar, with this title, and returns the bar's back button. */
    protected static View titleBar(View screen, String title) {
        List<View> bars = new ArrayList<>();
        shownWithId(screen, R.id.base_title_bar, bars);
        assertEquals(1, bars.size());
        assertEquals(title, ((TextView) bars.get(0).findViewById(R.id.base_title_text)).getText().toString());
        return bars.get(0).findViewById(R.id.base_title_left);
    }

    private static void shownWithId(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWithId(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The picture Glide put in the view (at the end of its cross-fade), or null. */
    protected static Bitmap glidePicture(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    /** A finger's tap on a view: down and up at its centre, sent through its window's root view. */
    protected static void tap(View view) {
        gesture(view, 0);
    }

    /** A finger's drag from a view's centre by dy pixels (positive: down), sent through its window's root view. */
    protected static void drag(View view, float dy) {
        gesture(view, dy);
    }

    private static void gesture(View view, float dy) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dy == 0 ? 0 : 20;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + steps * 10 + 50, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
