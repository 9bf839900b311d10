/*
 * Drives the match-history screen opened from the signed-in user's record and reads rows straight
 * from its RecyclerView. ownRecord waits for the record's figures. rowsOnceLoaded polls the
 * adapter for an exact row count. waitAsked counts pubg/search/get_match_list requests to tell
 * when a load-more or refresh went out and was answered. One test pages forward and refreshes and
 * expects the four first-page rows to survive both. The other opens a history through newInstance
 * with fixed arguments and expects the empty picture and no rows.
 */
package com.torvelix.droid.module.profile.fragent;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.profile.RecordSupport;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match history: the record screen's "查看历史战绩". */
public class HistoryRecordFramentTest extends RecordSupport {

    private static CommonActivity ownRecord() {
        CommonActivity record = openRecord(signIn("13800000001", "123456"), CommonActivity.class);
        // Waiting for tv_data_one means the record's own query has answered, so the history click
        // that follows starts from a loaded record.
        waitShown(record, R.id.tv_data_one);
        return record;
    }

    /**
     * Polls until the adapter exists and holds exactly count rows. It then idles once more so the
     * rows are laid out before findViewByPosition reads them.
     */
    private static RecyclerView rowsOnceLoaded(final View history, final int count) {
        final RecyclerView list = history.findViewById(R.id.rv_message_list);
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getAdapter may still be null before the list is set up, so it is checked first.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        idle();
        return list;
    }

    @Test
    public void historyListsTheMatchesPageByPage() {
        CommonActivity record = ownRecord();
        click(record.findViewById(R.id.rl_bottom));
        assertTrue(top(record) instanceof HistoryRecordFrament);
        View history = top(record).getView();
        RecyclerView list = rowsOnceLoaded(history, 4);
        // containsAll needs row 0 to carry all these texts in any order; row 2 is checked more
        // loosely.
        assertTrue(row(list, 0).containsAll(Arrays.asList("#1", "亚洲", "10", "吃鸡x1", "35")));
        assertTrue(row(list, 2).containsAll(Arrays.asList("#23", "12")));
        // Index 1 of getCompoundDrawables is the top drawable, so the region label must show an
        // icon above its text.
        assertNotNull(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_region)).getCompoundDrawables()[1]);
        assertFalse(history.findViewById(R.id.iv_no_message).isShown());

        // pulling up asks for page 2, which is empty: the first page stays
        int asked = server.countRequests("pubg/search/get_match_list");
        pullUp((SpringView) history.findViewById(R.id.sp_comment));
        // asked + 1 requires exactly one new request, so the pull-up fired once.
        waitAsked(asked + 1);
        assertEquals(4, list.getAdapter().getItemCount());
        ((SpringView) history.findViewById(R.id.sp_comment)).callFresh();
        // A refresh must still leave 4 rows, not 8, so the reloaded page did not stack on the old
        // rows.
        waitAsked(asked + 2);
        assertEquals(4, list.getAdapter().getItemCount());
        // The title bar's back control pops the history and leaves the record fragment on top.
        click(titleBar(history, "历史"));
        assertTrue(top(record) instanceof ProfileRecordFragment);
    }

    @Test
    public void emptyHistoryShowsItsPicture() {
        CommonActivity record = ownRecord();
        ((ProfileRecordFragment) top(record)).startFragment(HistoryRecordFrament.newInstance("LuckyCat", "2018-01", "as"));
        idle();
        final View history = top(record).getView();
        // The wait is on the picture because a zero row count alone would not show that the reply
        // has arrived.
        waitUntil("the empty picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.findViewById(R.id.iv_no_message).isShown();
            }
        });
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv_message_list)).getAdapter().getItemCount());
    }

    /**
     * Lets 600 ms of delayed main-looper work run, so the scheduled load can fire. It then polls
     * until the request count equals times exactly and waits for replies so the list shows the
     * answer.
     */
    private static void waitAsked(final int times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("request " + times, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.countRequests("pubg/search/get_match_list") == times;
            }
        });
        waitForReplies();
    }

    /** A finger dragged up the list past the footer, then let go. */
    private static void pullUp(SpringView spring) {
        // The touch starts at the horizontal centre, 10 px above the bottom edge, so the gesture
        // begins inside the list near its footer.
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() - 10;
        spring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms and 60 px apart, lift the finger 600 px in all, for example y - 60 at
        // 16 ms and y - 600 at 160 ms.
        for (int step = 1; step <= 10; step++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(0, step * 16, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        // The release at 200 ms is at the last move's point, y - 600, so letting go adds no
        // further jump.
        spring.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
