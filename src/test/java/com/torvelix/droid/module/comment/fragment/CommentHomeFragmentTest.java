/*
 * Drives an article page's comments and favourite star through the app's own views against the
 * test server. The static helpers open an article from the home tab, send a comment the way a
 * person types one, find the comment list and bring a row into view by its text, and
 * CommentShowFragmentTest reuses them. Each test acts by taps, then checks what the screen shows
 * and how many requests for a path the server counted. Every count is read before the action and
 * compared after it, so requests from earlier tests and earlier steps are left out.
 */
package com.torvelix.droid.module.comment.fragment;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.home.fragment.HomeFragmentTest;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.web.activity.InforWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.openRow;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.rowAt;
import static org.junit.Assert.assertEquals;

public class CommentHomeFragmentTest extends JobSupport {
    static final String ARTICLE = "四排落点选择的三个思路";

    /** The article page of a title in the home tab's first category, as a tap on its row opens it. */
    public static InforWebViewActivity openArticle(MainActivity main, String title) {
        // "tuijian" is the category the two-argument form treats as already on screen, so no tab
        // is switched.
        return openArticle(main, "tuijian", title);
    }

    public static InforWebViewActivity openArticle(MainActivity main, String category, String title) {
        // Any other category is opened through the tab whose title sits at the same index in
        // TAB_TITLES as the category in CATEGORIES, so the two lists must be kept in the same
        // order.
        if (!"tuijian".equals(category)) {
            HomeFragmentTest.openTab(main, HomeFragmentTest.TAB_TITLES.get(HomeFragmentTest.CATEGORIES.indexOf(category)));
        }
        openRow(main, category, title);
        // The row tap is expected to start the article page, and next hands that activity back.
        return next(main, InforWebViewActivity.class);
    }

    /** Taps the input, types and taps send, a moment apart as a person would. */
    public static void send(InforWebViewActivity article, String text) {
        // The input is clicked before its text is set, and the test settles after each click, so
        // the page handles each tap before the next step and the caller's checks.
        article.findViewById(R.id.edit_comment).performClick();
        settle();
        ((EditText) article.findViewById(R.id.edit_comment)).setText(text);
        article.findViewById(R.id.tv_send_msg).performClick();
        settle();
    }

    public static RecyclerView commentList(InforWebViewActivity article) {
        // Only a CommentShowFragment holds the list; an article page without one ends the test
        // with an AssertionError.
        for (Fragment fragment : article.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentShowFragment) {
                return fragment.getView().findViewById(R.id.rv_comment_list);
            }
        }
        throw new AssertionError("no comment list");
    }

    /** Position of the row whose main comment has this text, once the list shows it. */
    public static int rowOf(RecyclerView list, String text) {
        // A one-element array because the lambda can only capture effectively final locals but has
        // to hand the index out.
        int[] found = {-1};
        waitUntil("a row of " + text, () -> {
            List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                // Element 0 of getComment is read as the row's main comment; its replies are not
                // searched.
                if (((CommentListEntity) rows.get(i)).getComment().get(0).getContent().equals(text)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The pager page holding the list is shown first, then the row is scrolled to the top with
        // no offset so its view is laid out for callers.
        showPage((ViewPager) list.getRootView().findViewById(R.id.vp_fqa_bottom));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(found[0], 0);
        settle();
        return found[0];
    }

    public static boolean shows(ImageView view, int drawable) {
        // The bitmaps' pixels are compared because decodeResource builds a new bitmap, so the
        // view's drawable is never the same object; a drawable that is not a BitmapDrawable fails
        // the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    /**
     * Waits for the first answer about the favourite to reach the star (which shows the layout's
     * picture until then); true when the answer is "favourite".
     */
    public static boolean favouriteShown(ImageView star) {
        // Drawables loaded from one resource share a ConstantState, so a different one means the
        // layout's picture has been replaced by the first answer.
        Drawable.ConstantState layout = star.getResources().getDrawable(R.drawable.icon_collection_btn, null).getConstantState();
        waitUntil("the favourite state", () -> star.getDrawable().getConstantState() != layout);
        return shows(star, R.drawable.icon_collect_success);
    }

    @Test
    public void starTogglesTheFavouriteOnTheServer() {
        InforWebViewActivity article = openArticle(signIn(), ARTICLE);
        ImageView star = article.findViewById(R.id.iv_collection);
        boolean before = favouriteShown(star);
        // Read after favouriteShown, so the request behind the first answer is already in the
        // count.
        int asked = server.countRequests("app/article/is_collect");
        // Toggles to the opposite state and back: with before false the star must show the success
        // picture, then the plain one, leaving the favourite on the server as it was.
        for (boolean expected : new boolean[]{!before, before}) {
            star.performClick();
            waitUntil("the star showing " + expected,
                    () -> shows(star, expected ? R.drawable.icon_collect_success : R.drawable.icon_collection_btn));
        }
        // Two taps, so exactly two more is_collect requests.
        assertEquals(asked + 2, server.countRequests("app/article/is_collect"));
    }

    @Test
    public void commentShowsInCommentTabAndReplyShowsUnderIt() {
        MainActivity main = signIn();
        InforWebViewActivity article = openArticle(main, ARTICLE);
        // The nanoTime suffix keeps each run's text unique, so rowOf finds this run's row and not
        // one left by an earlier run.
        String text = "落点跟航线走 " + System.nanoTime();
        send(article, text);
        RecyclerView list = commentList(article);
        int row = rowOf(list, text);
        // After sending, the bottom pager is on page 1 and the input is empty again.
        assertEquals(1, ((ViewPager) article.findViewById(R.id.vp_fqa_bottom)).getCurrentItem());
        assertEquals("", ((EditText) article.findViewById(R.id.edit_comment)).getText().toString());

        // Tapping the row's click area turns the next send into a reply to that comment, shown by
        // the input's hint.
        tap(rowAt(list, row).findViewById(R.id.rl_click_infor));
        assertEquals("回复 老王", ((EditText) article.findViewById(R.id.edit_comment)).getHint().toString());
        String reply = "同意 " + System.nanoTime();
        send(article, reply);
        // The row is looked up again on each poll rather than reusing row, as the list may be
        // reloaded with the reply.
        waitUntil("the reply under the comment", () -> texts(rowAt(list, rowOf(list, text)).findViewById(R.id.rv_other_comment_list))
                .contains("老王回复 老王 : " + reply));
        // the next comment from this screen is a comment of its own again, not a second reply
        String own = "跳伞要快 " + System.nanoTime();
        send(article, own);
        rowOf(list, own);
        // After that comment the hint is back to the plain prompt.
        assertEquals("写评论...", ((EditText) article.findViewById(R.id.edit_comment)).getHint().toString());

        // a newer comment without replies, sent from a second page of the article, takes the first
        // row here too: the row shows no replies of the thread it showed before
        String newer = "先跳机场 " + System.nanoTime();
        // The comment is sent from a second article page, while list still belongs to the first
        // one.
        send(openArticle(main, ARTICLE), newer);
        waitUntil("the newer comment first", () -> rowOf(list, newer) == 0);
        assertEquals(Collections.emptyList(), texts(rowAt(list, 0).findViewById(R.id.rv_other_comment_list)));
    }

    @Test
    public void emptyCommentIsRefusedAndNotSent() {
        InforWebViewActivity article = openArticle(signIn(), ARTICLE);
        // Read before sending so any add_comment request caused by the blank text would raise the
        // count.
        int sent = server.countRequests("core/comment/add_comment");
        send(article, "   ");
        // Lets requests already under way finish before the count is compared.
        waitForReplies();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.countRequests("core/comment/add_comment"));
    }

    @Test
    public void guestIsSentToSignInFromStarAndSend() {
        MainActivity main = asGuest();
        // Summed before the article opens, so a favourite check made on opening would also fail
        // the test.
        int asked = server.countRequests("app/article/is_collect") + server.countRequests("app/article/collect")
                + server.countRequests("core/comment/add_comment");
        InforWebViewActivity article = openArticle(main, ARTICLE);
        article.findViewById(R.id.iv_collection).performClick();
        // Both the star and send are expected to start the sign-in page for a guest.
        next(article, HunheLoginActivity.class);
        send(article, "游客的评论");
        next(article, HunheLoginActivity.class);
        waitForReplies();
        assertEquals(asked, server.countRequests("app/article/is_collect") + server.countRequests("app/article/collect")
                + server.countRequests("core/comment/add_comment"));
    }
}
