/*
 * Gives the record tests shared steps, each of which waits for its result before returning:
 * reaching the me tab and the record screen, waiting for a view's text, reading texts, working an
 * OptionPicker wheel, and tapping or reading list rows. Waits poll a condition through waitUntil,
 * so server replies and layout can arrive in any order. Helpers taking an Activity go through its
 * decor view, so the same lookups work on dialog and fragment roots.
 */
package com.torvelix.droid.module.profile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the record screens the app's way, shared by the record tests. */
public abstract class RecordSupport extends JobSupport {

    /** The "me" tab (tab 3) of MainActivity, once its saved record (if any) has come. */
    protected static void meTab(MainActivity main) {
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        // Index 3 is the me tab.
        tabs.setCurrentTab(3);
        idle();
    }

    /** "my record" on the me tab, which starts CommonActivity with the record screen. */
    protected static <T extends Activity> T openRecord(MainActivity main, Class<T> expected) {
        meTab(main);
        // The link is clicked only after the me tab shows its total, so it is not tapped before
        // the tab has data.
        waitShown(main, R.id.tv_total_num);
        click(main.findViewById(R.id.ll_go_profile));
        return next(main, expected);
    }

    /** Waits until the view with this id shows some text. */
    protected static void waitShown(Activity activity, int id) {
        waitShown(activity.getWindow().getDecorView(), id);
    }

    protected static void waitShown(final View root, final int id) {
        waitUntil("text in view " + root.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = root.findViewById(id);
                // isShown also needs every ancestor visible. An id whose view is not a TextView
                // never satisfies the wait, so the wait ends only by timing out.
                return view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown();
            }
        });
    }

    /** Waits until the view with this id shows this text. */
    protected static void waitText(Activity activity, int id, String expected) {
        waitText(activity.getWindow().getDecorView(), id, expected);
    }

    protected static void waitText(final View root, final int id, final String expected) {
        waitUntil(expected + " shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView gives a
        // ClassCastException, so callers must pass a text view's id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean loadingShown(Activity activity) {
        return loadingShown(activity.getWindow().getDecorView());
    }

    protected static boolean loadingShown(View root) {
        View loading = root.findViewById(R.id.base_loading);
        // Only the loading view's own visibility counts, not its parents'. A screen without that
        // view reports false.
        return loading != null && loading.getVisibility() == View.VISIBLE;
    }

    /** Turns the open OptionPicker's wheel to the item and confirms it. */
    protected static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker open", dialog);
        idle();
        // The first ScrollView found depth-first is taken as the wheel; its first child holds one
        // TextView per option.
        ScrollView wheel = find(dialog.getWindow().getDecorView(), ScrollView.class);
        ViewGroup column = (ViewGroup) wheel.getChildAt(0);
        View row = null;
        for (int i = 0; i < column.getChildCount(); i++) {
            // Every child is cast to TextView. If several rows match, the last one is kept.
            if (item.equals(((TextView) column.getChildAt(i)).getText().toString())) {
                row = column.getChildAt(i);
            }
        }
        assertNotNull("no option " + item, row);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Scrolls so the row is centred in the wheel. With row top 300, wheel height 500 and row
        // height 100, the scroll is 300 - 200 = 100, putting the row from 200 to 300 in the
        // 500-high viewport.
        wheel.scrollTo(0, row.getTop() - (wheel.getHeight() - row.getHeight()) / 2);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The touch events sit around the scroll so the wheel treats it as a drag and settles on
        // the centred row within the 200 ms before 确定 is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        click(withText(dialog.getWindow().getDecorView(), "确定"));
    }

    protected static <V extends View> V find(View root, Class<V> type) {
        // Depth-first, root first: the first match in that order is returned, or null if none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of one row (cell) of a list. */
    protected static java.util.List<String> row(RecyclerView list, int position) {
        // Gives null for rows off screen, which fails the assertion.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return texts(row);
    }

    /** A finger's tap on a row of a list. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        // The row's left and top are relative to the list, so the centre point is already in the
        // coordinates the list's touch events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so the list sees a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
