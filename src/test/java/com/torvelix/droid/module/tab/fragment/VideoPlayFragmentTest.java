/*
 * Drives the video screen against the local server. openVideo walks from the main screen to a row
 * and waits for the details. The helpers type and send comments, find a comment's row by its text,
 * read its replies and pull the list to refresh or to load more. rows reads adapter data, while
 * row scrolls to the real view, shifted by one for the header. Where nothing should reach the
 * server, tests compare request counts taken before and after, with waitForReplies in between. The
 * last test checks that the fragment leaves EventBus when its activity is destroyed.
 */
package com.torvelix.droid.module.tab.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.home.fragment.HomeFragmentTest;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.tab.activity.VideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;

import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.favouriteShown;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.shows;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.openRow;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.rowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayFragmentTest extends JobSupport {
    private static final String VIDEO = "视频：一打四极限吃鸡";
    /** The video one test pages through: it has no comments but those made there. */
    private static final String PAGED = "视频：载具技巧合集";
    /**
     * Numbered 0 to 10 below, so each comment's text is distinct and can be found by row.
     */
    private static final String PAGED_PREFIX = "载具心得 ";

    static VideoActivity openVideo(MainActivity main, String category, String title) {
        // The "tuijian" tab needs no switch. Any other category picks the tab title at the same
        // index in TAB_TITLES, so an unknown category gives index -1 and get throws.
        if (!"tuijian".equals(category)) {
            HomeFragmentTest.openTab(main, HomeFragmentTest.TAB_TITLES.get(HomeFragmentTest.CATEGORIES.indexOf(category)));
        }
        openRow(main, category, title);
        VideoActivity video = next(main, VideoActivity.class);
        // Waits for the title view to exist before returning the screen.
        waitUntil("the video's details", () -> video.findViewById(R.id.tv_title) != null);
        return video;
    }

    /** Types and taps send, a moment after the last tap as a person would. */
    static void send(VideoActivity video, String text) {
        settle();
        ((EditText) video.findViewById(R.id.edit_comment)).setText(text);
        video.findViewById(R.id.tv_send_msg).performClick();
        // Lets the send's effects run before the caller checks anything.
        settle();
    }

    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // Takes only the first entry of each row's comment list, which is the top-level
            // comment text. An empty list would throw.
            out.add(((CommentListEntity) row).getComment().get(0).getContent());
        }
        return out;
    }

    /** The row view (after the header) of the comment with this text, once the list shows it. */
    static android.view.View row(RecyclerView list, String text) {
        // Waits first, because indexOf would otherwise give -1, and -1 + 1 is the header's
        // position 0.
        waitUntil("a row of " + text, () -> rows(list).contains(text));
        // Position 0 of the adapter is the header, so data index 2, for example, is adapter
        // position 3.
        int position = rows(list).indexOf(text) + 1;
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        settle();
        return rowAt(list, position);
    }

    /** The row of a comment, scrolled so that its end (where "more" is) shows at the list's end. */
    static android.view.View rowEnd(RecyclerView list, String text) {
        android.view.View row = row(list, text);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(rows(list).indexOf(text) + 1,
                list.getHeight() - list.getPaddingBottom() - row.getHeight());
        settle();
        // Fetches the view again after scrolling, since the scroll may rebind rows.
        return rowAt(list, rows(list).indexOf(text) + 1);
    }

    static List<String> replies(RecyclerView list, String text) {
        // Reads the texts of the nested reply list inside that comment's row.
        return texts(row(list, text).findViewById(R.id.rv_other_comment_list));
    }

    static void pull(RecyclerView list, boolean down) {
        // Down goes to the first position and drags by +400 to refresh. Up goes to the last
        // position and drags by -400 to load the next page.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        drag(list, down ? 400 : -400);
        settle();
    }

    @Test
    public void videoRowOpensPlayerWithDetailsCommentsAndFavourite() {
        VideoActivity video = openVideo(signIn(), "tuijian", VIDEO);
        final ImageView star = video.findViewById(R.id.iv_is_collect);
        assertEquals(VIDEO, ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发布人: 精彩集锦", ((TextView) video.findViewById(R.id.tv_write)).getText().toString());
        // The view count must be made only of digits.
        assertTrue(((TextView) video.findViewById(R.id.tv_look)).getText().toString().matches("\\d+"));
        JZVideoPlayerStandard player = video.findViewById(R.id.jz_video);
        assertEquals(server.getBaseUrl() + "media/video/5.mp4", player.getCurrentUrl());

        RecyclerView list = video.findViewById(R.id.rv_comment_list);
        List<String> replies = replies(list, "这走位太秀了");
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).endsWith(" : 确实"));

        list.scrollToPosition(0);
        settle();
        // The star's state is read rather than assumed, and the loop sets it to the opposite and
        // back, so the favourite ends as it began.
        final boolean before = favouriteShown(star);
        for (final boolean expected : new boolean[]{!before, before}) {
            settle();
            star.performClick();
            waitUntil("the star showing " + expected,
                    () -> shows(star, expected ? R.drawable.icon_collect_success : R.drawable.icon_collection_btn));
        }
    }

    @Test
    public void commentReplyAndLikeOnAVideo() {
        VideoActivity video = openVideo(signIn(), "tuijian", VIDEO);
        RecyclerView list = video.findViewById(R.id.rv_comment_list);
        // Baseline count, so the check below proves the blank send made no request.
        int sent = server.countRequests("core/comment/add_comment");
        // Whitespace-only text is refused with a toast.
        send(video, "  ");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Lets any stray request land before the counts are compared.
        waitForReplies();
        assertEquals(sent, server.countRequests("core/comment/add_comment"));

        // nanoTime makes the text unique, since comments sent earlier stay on the server.
        String text = "这波操作 " + System.nanoTime();
        send(video, text);
        // Tapping the row makes the next send a reply to that comment, which the input hint shows.
        tap(row(list, text).findViewById(R.id.rl_click));
        assertEquals("回复 老王", ((EditText) video.findViewById(R.id.edit_comment)).getHint().toString());
        String reply = "学到了 " + System.nanoTime();
        send(video, reply);
        // The user replies to their own comment, so the same name appears on both sides of the
        // reply text.
        waitUntil("the reply under the comment", () -> replies(list, text).contains("老王回复 老王 : " + reply));

        tap(row(list, text).findViewById(R.id.ll_dianzan));
        waitUntil("the like counted", () -> "1".equals(((TextView) row(list, text).findViewById(R.id.tv_good_num)).getText().toString()));
        // Baseline taken after the first like, so the second tap must add no add_good request.
        int likes = server.countRequests("core/comment/add_good");
        settle();
        tap(row(list, text).findViewById(R.id.ll_dianzan));
        settle();
        assertEquals("已经点过赞嘛", ShadowToast.getTextOfLatestToast());
        waitForReplies();
        assertEquals(likes, server.countRequests("core/comment/add_good"));
    }

    @Test
    public void guestLikeAndSendShowSignInPromptAndSendNothing() {
        VideoActivity video = openVideo(asGuest(), "tuijian", VIDEO);
        RecyclerView list = video.findViewById(R.id.rv_comment_list);
        // One sum covers both the like and the comment endpoints.
        int sent = server.countRequests("core/comment/add_good") + server.countRequests("core/comment/add_comment");
        tap(row(list, "这走位太秀了").findViewById(R.id.ll_dianzan));
        settle();
        // The like tap raised the sign-in prompt, and it is cleared before the send raises its
        // own.
        dismissSignInPrompt(video);
        send(video, "游客的评论");
        // The send shows the sign-in prompt, found by its GO_LOGIN tag.
        assertNotNull(video.getSupportFragmentManager().findFragmentByTag(Navigator.GO_LOGIN));
        waitForReplies();
        assertEquals(sent, server.countRequests("core/comment/add_good") + server.countRequests("core/comment/add_comment"));
    }

    @Test
    public void commentPagesMoreRepliesAndLikeOnSecondPage() {
        VideoActivity video = openVideo(signIn(), "jingxuan", PAGED);
        RecyclerView list = video.findViewById(R.id.rv_comment_list);
        // Eleven comments, one more than the first page shows (ten rows below). Newest first, so
        // number 10 tops page 1 and number 0 falls to page 2.
        for (int i = 0; i < 11; i++) {
            send(video, PAGED_PREFIX + i);
            row(list, PAGED_PREFIX + i);
        }
        // four replies to the newest: the row shows two and "more"
        tap(row(list, PAGED_PREFIX + 10).findViewById(R.id.rl_click));
        for (int i = 0; i < 4; i++) {
            // Holds the current data list so the wait below can tell, by identity, when the
            // adapter gets a new list after each reply.
            List<?> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
            send(video, "回复" + i);
            waitUntil("the comments reloaded after reply " + i, () -> ((BaseQuickAdapter) list.getAdapter()).getData() != shown);
        }
        assertEquals(10, rows(list).size());
        assertEquals(3, replies(list, PAGED_PREFIX + 10).size());

        // rowEnd brings the bottom of the row, where the "more" link sits, onto the screen so it
        // can be tapped.
        tap(withText(rowEnd(list, PAGED_PREFIX + 10), "查看更多回复"));
        waitUntil("all four replies", () -> replies(list, PAGED_PREFIX + 10).size() == 4);
        assertTrue(replies(list, PAGED_PREFIX + 10).get(3).endsWith(" : 回复3"));

        pull(list, false);
        waitUntil("page 2 appended", () -> rows(list).size() == 11);
        List<String> both = rows(list);
        // After page 2 is appended, the oldest comment sits at index 10.
        assertEquals(PAGED_PREFIX + 0, both.get(10));
        // a like on page 2 reloads that page: the count shows it and page 1's rows stay
        tap(row(list, PAGED_PREFIX + 0).findViewById(R.id.ll_dianzan));
        waitUntil("the like counted", () -> "1".equals(((TextView) row(list, PAGED_PREFIX + 0).findViewById(R.id.tv_good_num)).getText().toString()));
        // The like reloads only page 2, so the whole list, page 1 included, must be unchanged.
        assertEquals(both, rows(list));
        pull(list, true);
        // Refreshing from the top shows page 1 alone again.
        waitUntil("page 1 again", () -> rows(list).size() == 10);
    }

    @Test
    public void closedVideoScreenNoLongerGetsCommentEvents() {
        MainActivity main = signIn();
        Navigator.startVideo(main, "5");
        // Takes the started intent and builds the activity by hand, so the test holds its
        // lifecycle controller.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        // Runs the activity's teardown so the fragment can unregister.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
