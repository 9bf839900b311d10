/*
 * Tests paging, likes, reply expansion and the guest like prompt of an article's comment list. The
 * first test to need it gives one article eleven comments and records that in a static flag, so
 * later tests in the same run reuse them; ten rows come on the first load and the eleventh only
 * after a pull-up. Helpers read each row's main comment text, pull past the end of the list and
 * wait for a row count. The reply and guest tests read comments already present for a second
 * article.
 */
package com.torvelix.droid.module.comment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.web.activity.InforWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.commentList;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.openArticle;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.rowOf;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.send;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.openTab;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.rowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CommentShowFragmentTest extends JobSupport {
    /** The article these tests page through: it has no comments but those made here (eleven, one page and one more). */
    private static final String PAGED = "压枪入门：M416 配件搭配";
    private static final String PAGED_PREFIX = "压枪心得 ";

    /** Whether this run of the server has the paged article's comments yet. */
    private static boolean commentsMade;

    /** Opens the paged article's comment tab, the first time making its eleven comments (oldest "压枪心得 0"). */
    private static RecyclerView pagedComments(InforWebViewActivity article) {
        // The comment tab is opened before commentList, whose fragment lives on it.
        openTab(article, "评论");
        final RecyclerView list = commentList(article);
        if (!commentsMade) {
            // Sent oldest first, each waited for before the next, so "压枪心得 10" is newest and heads
            // the list while "压枪心得 0" is last.
            for (int i = 0; i < 11; i++) {
                send(article, PAGED_PREFIX + i);
                rowOf(list, PAGED_PREFIX + i);
            }
            commentsMade = true;
        }
        // Only the first ten rows are expected here; the eleventh needs a pull-up.
        waitForRows(list, 10);
        return list;
    }

    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // Element 0 of each row's comments is its main comment, so replies never appear in the
            // result.
            out.add(((CommentListEntity) row).getComment().get(0).getContent());
        }
        return out;
    }

    static void pullUp(RecyclerView list) {
        // Scrolls to the last row first, so the drag that follows starts at the list's end, where
        // a pull-up asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(list, -400);
        settle();
    }

    static void waitForRows(RecyclerView list, int count) {
        // Polls until the adapter holds exactly count rows; a list that overshoots never matches.
        waitUntil(count + " rows", () -> rows(list).size() == count);
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownGoesBackToFirst() {
        RecyclerView list = pagedComments(openArticle(signIn(), "shendu", PAGED));
        // Newest first: the last comment made tops page 1.
        assertEquals(PAGED_PREFIX + 10, rows(list).get(0));

        pullUp(list);
        waitForRows(list, 11);
        // The oldest comment arrives alone on page 2, as row index 10.
        assertEquals(PAGED_PREFIX + 0, rows(list).get(10));

        // a page past the end is empty: the rows stay (its answer comes in before the pull-down,
        // which would otherwise take it for page 1's)
        int asked = server.countRequests("core/comment/get_comment_list");
        pullUp(list);
        waitUntil("page 3 asked", () -> server.countRequests("core/comment/get_comment_list") > asked);
        waitForReplies();
        assertEquals(11, rows(list).size());

        // A pull-down from the top reloads page 1, dropping back from eleven rows to ten.
        list.scrollToPosition(0);
        settle();
        drag(list, 400);
        settle();
        waitForRows(list, 10);
        assertEquals(PAGED_PREFIX + 10, rows(list).get(0));
    }

    @Test
    public void likeAddsOneKeepsEarlierRowsAndIsRefusedTheSecondTime() {
        RecyclerView list = pagedComments(openArticle(signIn(), "shendu", PAGED));
        pullUp(list);
        waitForRows(list, 11);
        List<String> before = rows(list);
        // Row 10 is the only page-2 row, so liking it reloads page 2 while page 1's rows stay
        // above it.
        list.scrollToPosition(10);
        settle();
        // The like count starts at "0" and must read "1" after the first tap.
        assertEquals("0", ((TextView) rowAt(list, 10).findViewById(R.id.tv_good_num)).getText().toString());

        tap(rowAt(list, 10).findViewById(R.id.ll_dianzan));
        waitUntil("the like counted", () -> "1".equals(((TextView) rowAt(list, 10).findViewById(R.id.tv_good_num)).getText().toString()));
        // the reload of page 2 keeps page 1's rows
        assertEquals(before, rows(list));

        // A second like is refused by the app itself: the toast shows and no add_good request is
        // sent.
        int sent = server.countRequests("core/comment/add_good");
        tap(rowAt(list, 10).findViewById(R.id.ll_dianzan));
        waitForReplies();
        assertEquals("已经点过赞喽", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.countRequests("core/comment/add_good"));
    }

    @Test
    public void moreRepliesLoadsTheRestOfAThread() {
        InforWebViewActivity article = openArticle(signIn(), "新版本沙漠地图改动一览");
        openTab(article, "评论");
        RecyclerView list = commentList(article);
        // rowOf brings the comment's row into view, and its nested list holds the reply preview.
        final RecyclerView replies = rowAt(list, rowOf(list, "城区物资终于多了")).findViewById(R.id.rv_other_comment_list);
        List<String> preview = texts(replies);
        // Three entries: two replies and a last "查看更多回复" entry that opens the rest.
        assertEquals(3, preview.size());
        assertTrue(preview.get(0), preview.get(0).endsWith(" : 那以后都跳城区"));
        assertEquals("查看更多回复", preview.get(2));

        tap(withText(replies, "查看更多回复"));
        // After the tap the thread shows all four replies and the "more" entry is gone.
        waitUntil("all four replies", () -> texts(replies).size() == 4 && texts(replies).get(3).endsWith(" : 晚上一起？"));
        assertFalse(texts(replies).contains("查看更多回复"));
    }

    @Test
    public void guestLikeShowsSignInPromptAndSendsNothing() {
        MainActivity main = asGuest();
        InforWebViewActivity article = openArticle(main, "新版本沙漠地图改动一览");
        openTab(article, "评论");
        RecyclerView list = commentList(article);
        int row = rowOf(list, "吉普车多了跑毒舒服");
        int sent = server.countRequests("core/comment/add_good");
        View like = rowAt(list, row).findViewById(R.id.ll_dianzan);
        tap(like);
        settle();
        // A guest's like opens the sign-in prompt as a fragment tagged Navigator.GO_LOGIN instead
        // of sending a like.
        assertNotNull(article.getSupportFragmentManager().findFragmentByTag(Navigator.GO_LOGIN));
        waitForReplies();
        assertEquals(sent, server.countRequests("core/comment/add_good"));
    }
}
