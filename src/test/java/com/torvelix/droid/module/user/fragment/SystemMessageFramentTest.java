/*
 * Tests the announcement list on the system messages screen against the local server's data,
 * covering paging by pulling up and down and the empty picture when there is nothing to show. Each
 * test changes the announcements through ServerState and runs the returned Runnable in finally, so
 * later tests see the original data even if an assertion fails. openMessages waits through
 * answered() until the first page has loaded before any row count is read.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.JobSupport;

import org.junit.Test;

import local.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemMessageFramentTest extends JobSupport {

    private static CommonActivity openMessages() {
        MainActivity main = signIn("13800000001", "123456");
        Navigator.startMessage(main);
        CommonActivity messages = next(main, CommonActivity.class);
        assertTrue(top(messages) instanceof SystemMessageFrament);
        answered();
        return messages;
    }

    /** Lets the screen's delayed loads start, then waits until every request has been answered and its answer handled. */
    private static void answered() {
        settle();
        waitForReplies();
        // The second settle runs the handling of replies that arrived during waitForReplies;
        // without it, rows() could still see the old count.
        settle();
    }

    /**
     * Counts the adapter's items, which are data rows, not the views laid out on screen.
     */
    private static int rows(CommonActivity messages) {
        return ((RecyclerView) messages.findViewById(R.id.rv_message_list)).getAdapter().getItemCount();
    }

    @Test
    public void announcementsArePagedByPullUpAndDown() {
        // Adds 12 announcements. The assertions give a first page of 10, then 15 after one pull
        // up, then still 15 after another, so 15 exist in all and the second page holds only 5.
        Runnable restore = ServerState.moreAnnouncements(server, 12);
        try {
            CommonActivity messages = openMessages();
            RecyclerView list = messages.findViewById(R.id.rv_message_list);
            assertEquals(10, rows(messages));
            assertTrue(texts(list).contains("服务器维护公告"));

            // Scrolls to the last loaded row before dragging, so the upward pull starts at the end
            // of the list.
            list.scrollToPosition(9);
            settle();
            // A negative distance pulls up at the end and loads the next page (10 to 15); the
            // positive drag below, made at the top, reloads from the first page.
            drag(list, -600);
            answered();
            assertEquals(15, rows(messages));

            list.scrollToPosition(14);
            settle();
            drag(list, -600);
            answered();
            // Still 15: the second page was short, so a further pull must not add rows.
            assertEquals(15, rows(messages));

            list.scrollToPosition(0);
            settle();
            drag(list, 600);
            answered();
            // Pulling down from the top reloads only the first page, back to 10 rows, and with
            // rows present the empty picture stays hidden.
            assertEquals(10, rows(messages));
            assertEquals(View.GONE, messages.findViewById(R.id.iv_no_message).getVisibility());
        } finally {
            restore.run();
        }
    }

    @Test
    public void noAnnouncementsShowTheEmptyPicture() {
        // Clears every announcement; restore adds them back in finally.
        Runnable restore = ServerState.withoutAnnouncements(server);
        try {
            CommonActivity messages = openMessages();
            assertEquals(0, rows(messages));
            assertEquals(View.VISIBLE, messages.findViewById(R.id.iv_no_message).getVisibility());
        } finally {
            restore.run();
        }
    }
}
