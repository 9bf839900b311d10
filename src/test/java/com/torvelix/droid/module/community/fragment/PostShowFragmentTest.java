/*
 * Robolectric tests drive the post detail screen through its views, against a local server whose
 * posts and comments `CommunityState` seeds per test. Each test opens a post, either from the
 * community list or with `Navigator.startPostShow`. It then presses views and polls until the
 * expected rows, icons, toasts or screens appear. Where an action must be refused, a test counts
 * server requests before and after to show that nothing was sent. The static helpers find comment
 * rows by their text, scroll a view into sight before tapping it, fill the comment box, read
 * drawable resource ids and poll with `settle()` run first. The community list tests reuse `shown`
 * and the other non-private helpers.
 */
package com.torvelix.droid.module.community.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.module.community.CommunitySupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.home.fragment.CommunityFragmentTest;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.photo.activity.PhotoBrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import local.server.CommunityState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostShowFragmentTest extends CommunitySupport {
    /** Opens a post as the app does and waits until it shows its comments (count: how many rows). */
    static View open(Activity from, String id, int count) {
        // Passes an empty String array as the last argument, then uses `next` to get the
        // `CommonActivity` the start produced and waits there for `count` rows.
        Navigator.startPostShow(from, id, new String[0]);
        return shown(next(from, CommonActivity.class), count);
    }

    /**
     * Polls until the post's title is filled and the comment list has exactly `count` rows, then
     * returns the fragment's root view. A `count` of 0 suits a post without comments. `comments`
     * counts laid-out children, not adapter items, so `count` must be the number of rows laid out.
     */
    public static View shown(CommonActivity activity, final int count) {
        settle();
        // The fragment is looked up once, after the first `settle()`. If no fragment is in
        // `base_fragment_container` by then, `getView()` is called on null.
        final View view = activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container).getView();
        waitUntil("the post and its comments", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                // A non-empty title shows that the post arrived. The row count shows that its
                // comments arrived as well.
                return text(view, R.id.tv_title_text).length() > 0 && comments(view).size() == count;
            }
        });
        return view;
    }

    /** The comment rows' texts, in order. */
    static List<String> comments(View post) {
        RecyclerView list = post.findViewById(R.id.rv_comment_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tv_comment_text));
        }
        return out;
    }

    /**
     * Returns the first laid-out row whose comment text equals `content`. It fails with an
     * AssertionError when no such row exists, including a row that is not laid out.
     */
    static View comment(View post, String content) {
        RecyclerView list = post.findViewById(R.id.rv_comment_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (content.equals(text(list.getChildAt(i), R.id.tv_comment_text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + content);
    }

    /** Brings a view into the screen, then taps it. */
    static void press(View view) {
        // With `immediate` set to true, this asks the view's parents, such as the scroll view, to
        // bring the view's whole bounds into sight at once. Taps on rows below the visible area
        // then land on the view.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        tap(view);
        settle();
    }

    static void write(View post, String text) {
        // Presses the comment box before replacing its text. The caller still presses a send
        // control afterwards.
        press(post.findViewById(R.id.edit_comment));
        ((EditText) post.findViewById(R.id.edit_comment)).setText(text);
    }

    static int icon(View post, int id) {
        // Robolectric's drawable shadow records the resource a drawable was created from, so tests
        // can compare the shown icon with `R.drawable` constants.
        return shadowOf(((ImageView) post.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Unlike a bare `waitUntil`, each poll runs `settle()` before it evaluates `condition`, so the
     * condition itself need not settle.
     */
    static void waitFor(final String what, final Callable<Boolean> condition) {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                settle();
                return condition.call();
            }
        });
    }

    @Test
    public void aRowOpensThePostWithItsBodyAndSortedComments() {
        // The fourth argument is a parent comment id, with 0 for a top-level row;
        // `moreRepliesShowsTheRestOfARow` passes a returned id there. In the default order, a row
        // with a smaller last argument comes first. Here 100 puts this row ahead of the seeded
        // ones.
        CommunityState.addComment(server, "1", 1, 0, "多谢大家", 100);
        MainActivity main = CommunityFragmentTest.signIn();
        CommunityFragmentTest.openCommunity(main);
        // Waits until page 0 holds three posts, so that `row` finds the laid-out row; `row`
        // returns null otherwise.
        CommunityFragmentTest.titles(main, 0, 3);
        tap(CommunityFragmentTest.row(CommunityFragmentTest.list(main, 0), "今天终于十杀吃鸡了"));
        final CommonActivity activity = next(main, CommonActivity.class);
        // Post "1" shows three rows: the two seeded ones plus the one added above.
        final View post = shown(activity, 3);

        assertEquals("帖子详情", text(post, R.id.base_title_text));
        // The author label is the name and a tag, each followed by three spaces, and the spaces
        // are compared exactly.
        assertEquals("老王   楼主   ", text(post, R.id.tv_user_id));
        // The body is the first child of `tv_note_content`. The waits and asserts below expect
        // four children: text, picture, text, picture.
        final ViewGroup body = (ViewGroup) ((ViewGroup) post.findViewById(R.id.tv_note_content)).getChildAt(0);
        // Both pictures load asynchronously. The first must have a Glide bitmap, and the fourth
        // child only needs some drawable.
        waitFor("the body", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body.getChildCount() == 4 && glidePicture((ImageView) body.getChildAt(1)) != null
                        && ((ImageView) body.getChildAt(3)).getDrawable() != null;
            }
        });
        // the picture (640x480) comes at the view's width or more, in its own aspect
        Bitmap picture = glidePicture((ImageView) body.getChildAt(1));
        assertTrue(picture.getWidth() >= body.getChildAt(1).getWidth());
        // 480 / 640 = 0.75. The ratio must stay within 0.01 of that.
        assertEquals(0.75f, picture.getHeight() / (float) picture.getWidth(), 0.01);
        assertEquals("雨林图，四排，最后一圈靠房区打完。", ((TextView) body.getChildAt(0)).getText().toString());
        assertTrue(body.getChildAt(1) instanceof ImageView);
        assertEquals("纪念一下！", ((TextView) body.getChildAt(2)).getText().toString());

        assertEquals(Arrays.asList("多谢大家", "十杀厉害", "恭喜恭喜"), comments(post));
        assertEquals("老王   楼主   ", text(comment(post, "多谢大家"), R.id.tv_user_id));
        assertEquals("小李", text(comment(post, "恭喜恭喜"), R.id.tv_user_id));
        // Replies sit in the row's nested `rv_other_comment_list`, each written as replier, tag,
        // "回复", target, then the text.
        assertEquals("老王   楼主   回复  小李 : 谢谢！", texts(comment(post, "恭喜恭喜").findViewById(R.id.rv_other_comment_list)).get(0));

        // `iv_sort` flips the order, so the three rows appear reversed.
        press(post.findViewById(R.id.iv_sort));
        waitFor("oldest first", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(post).equals(Arrays.asList("恭喜恭喜", "十杀厉害", "多谢大家"));
            }
        });

        // The second body picture is the second of two, so the browser's counter reads "2/2".
        press(body.getChildAt(3));
        PhotoBrowserActivity photos = next(activity, PhotoBrowserActivity.class);
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.photoOrderTv)).getText().toString());
    }

    @Test
    public void pullUpLoadsMoreCommentsAndALikeThereKeepsEveryRow() {
        // `addPost` returns the new post's id as a String, which opens it directly.
        String id = CommunityState.addPost(server, 2, "盖楼", 500);
        // Twelve comments, so the first page shows ten and `open` waits for ten. The last argument
        // runs from 399 down to 388, so "第12楼" comes first and "第1楼" last.
        for (int i = 1; i <= 12; i++) {
            CommunityState.addComment(server, id, 3, 0, "第" + i + "楼", 400 - i);
        }
        final View post = open(CommunityFragmentTest.signIn(), id, 10);
        // The first child of `srl_info_list` is the NestedScrollView. Scrolling it by its
        // content's height puts the page at its bottom, so the upward drag acts as a pull-up
        // rather than a pull-down.
        NestedScrollView page = (NestedScrollView) ((ViewGroup) post.findViewById(R.id.srl_info_list)).getChildAt(0);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        drag(post.findViewById(R.id.srl_info_list), -300);
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(post).size() == 12;
            }
        });
        assertEquals(Arrays.asList("第2楼", "第1楼"), comments(post).subList(10, 12));

        // A like on a row from the second page. The later size check shows the like does not cut
        // the list back to the first ten rows.
        press(comment(post, "第1楼").findViewById(R.id.ll_dianzan));
        waitFor("the like shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(comment(post, "第1楼"), R.id.tv_good_num));
            }
        });
        assertEquals(12, comments(post).size());

        // Scrolling to the top first makes the downward drag a pull-down, which reloads only the
        // first page.
        page.scrollTo(0, 0);
        drag(post.findViewById(R.id.srl_info_list), 300);
        waitFor("page 1 again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(post).size() == 10;
            }
        });
    }

    @Test
    public void moreRepliesShowsTheRestOfARow() {
        String id = CommunityState.addPost(server, 2, "问个问题", 500);
        // Keeps the returned id of the top comment so the five answers below are added as its
        // replies.
        int top = CommunityState.addComment(server, id, 3, 0, "怎么压枪", 400);
        for (int i = 1; i <= 5; i++) {
            CommunityState.addComment(server, id, 1, top, "回答" + i, 300 - i);
        }
        final View post = open(CommunityFragmentTest.signIn(), id, 1);
        final View row = comment(post, "怎么压枪");
        assertEquals(Arrays.asList("老王 回复  阿飞 : 回答1", "老王 回复  阿飞 : 回答2"), texts(row.findViewById(R.id.rv_other_comment_list)).subList(0, 2));
        press(row.findViewById(R.id.rl_get_more));
        waitFor("five replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts adapter items rather than laid-out children, so all five replies count
                // even if some are not laid out.
                return ((RecyclerView) comment(post, "怎么压枪").findViewById(R.id.rv_other_comment_list)).getAdapter().getItemCount() == 5;
            }
        });
    }

    @Test
    public void commentAndReplyAreSentAndAnEmptyOneIsNot() {
        // Post "2" starts with one comment.
        final View post = open(CommunityFragmentTest.signIn(), "2", 1);
        write(post, "几点上线？");
        // After `write`, pressing `ll_right` sends the comment. In the like test, with the box
        // untouched, the same view toggles the post's like.
        press(post.findViewById(R.id.ll_right));
        waitFor("the comment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(post).equals(Arrays.asList("几点上线？", "我可以，加好友"));
            }
        });

        // Tapping a row's `rl_click_infor` switches the box to a reply to that row's author, as
        // the hint shows.
        press(comment(post, "我可以，加好友").findViewById(R.id.rl_click_infor));
        assertEquals("回复 阿飞", ((EditText) post.findViewById(R.id.edit_comment)).getHint().toString());
        // The box is empty here, so sending must be refused locally. The count taken before and
        // after `waitForReplies` shows that no `add_comment` request left.
        int sent = server.countRequests("bbs/comment/add_comment");
        press(post.findViewById(R.id.tv_send_msg));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        waitForReplies();
        assertEquals(sent, server.countRequests("bbs/comment/add_comment"));

        ((EditText) post.findViewById(R.id.edit_comment)).setText("好的");
        // Sends "好的" as a reply, which appears in the target row's nested list.
        press(post.findViewById(R.id.tv_send_msg));
        waitFor("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(comment(post, "我可以，加好友").findViewById(R.id.rv_other_comment_list)).equals(Arrays.asList("老王 回复  阿飞 : 好的"));
            }
        });
    }

    @Test
    public void aCommentIsLikedOnce() {
        final View post = open(CommunityFragmentTest.signIn(), "1", 2);
        press(comment(post, "十杀厉害").findViewById(R.id.ll_dianzan));
        waitFor("the like", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(comment(post, "十杀厉害"), R.id.tv_good_num));
            }
        });
        // A second like on the same row only shows the "已经点过赞喽" toast. The request count proves no
        // `add_good` call was made.
        int sent = server.countRequests("bbs/comment/add_good");
        press(comment(post, "十杀厉害").findViewById(R.id.ll_dianzan));
        assertEquals("已经点过赞喽", ShadowToast.getTextOfLatestToast());
        waitForReplies();
        assertEquals(sent, server.countRequests("bbs/comment/add_good"));
    }

    @Test
    public void thePostIsLikedUnlikedAndKeptAsAFavourite() {
        // Post "3" has no comments and is not yet liked, shown by the `bbs_cancel_zan` icon.
        final View post = open(CommunityFragmentTest.signIn(), "3", 0);
        assertEquals(R.drawable.bbs_cancel_zan, icon(post, R.id.iv_dian_zan));
        press(post.findViewById(R.id.ll_right));
        waitFor("liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(post, R.id.iv_dian_zan) == R.drawable.post_zan;
            }
        });
        press(post.findViewById(R.id.ll_right));
        waitFor("unliked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(post, R.id.iv_dian_zan) == R.drawable.bbs_cancel_zan;
            }
        });

        // Each press toggles the favourite and the like. The waits check the icon after each
        // server round trip.
        press(post.findViewById(R.id.iv_collect));
        waitFor("kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(post, R.id.iv_collect) == R.drawable.icon_post_collect_select;
            }
        });
        press(post.findViewById(R.id.iv_collect));
        waitFor("no longer kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(post, R.id.iv_collect) == R.drawable.icon_post_collect;
            }
        });
    }

    @Test
    public void ownPostIsDeletedFromTheMoreMenuAndLeavesTheList() {
        // The last argument 5 is lower than the seeded posts' values, so this post lists first.
        // `titles(main, 0, 4)` waits for all four.
        CommunityState.addPost(server, 1, "发错了", 5);
        MainActivity main = CommunityFragmentTest.signIn();
        CommunityFragmentTest.openCommunity(main);
        assertEquals("发错了", CommunityFragmentTest.titles(main, 0, 4).get(0));
        tap(CommunityFragmentTest.row(CommunityFragmentTest.list(main, 0), "发错了"));
        CommonActivity activity = next(main, CommonActivity.class);
        View post = shown(activity, 0);

        // The title bar's right image opens a PopupWindow, read back from the application shadow,
        // and its "删除" entry deletes the post.
        press(activity.findViewById(R.id.base_title_right_image));
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        tap(withText(menu.getContentView(), "删除"));
        waitFor("删帖成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删帖成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the success toast, the screen is finishing and the server no longer lists the
        // post. After `settle()`, the list shows only the three seeded posts again.
        assertTrue(activity.isFinishing());
        assertFalse(CommunityState.titles(server).contains("发错了"));
        settle();
        assertEquals(Arrays.asList("今天终于十杀吃鸡了", "求组队，晚上九点以后", "分享几张截图"), CommunityFragmentTest.titles(main, 0, 3));
    }

    @Test
    public void aGuestIsSentToSignInAndNothingIsSent() {
        MainActivity main = asGuest();
        // A login type of 0 is the guest state this test relies on.
        assertEquals(0, AccountModel.getInstance().getLoginType());
        Navigator.startPostShow(main, "1", new String[0]);
        CommonActivity activity = next(main, CommonActivity.class);
        final View post = shown(activity, 2);
        // Sums every request a like, favourite or comment would send, so any single one leaking
        // through changes the total.
        int sent = server.countRequests("bbs/comment/add_good") + server.countRequests("bbs/article/add_good")
                + server.countRequests("bbs/article/collect") + server.countRequests("bbs/comment/add_comment");

        // Each guarded action must start `HunheLoginActivity`; `next` expects that start after
        // every press.
        press(comment(post, "十杀厉害").findViewById(R.id.ll_dianzan));
        next(activity, HunheLoginActivity.class);
        press(post.findViewById(R.id.ll_right));
        next(activity, HunheLoginActivity.class);
        press(post.findViewById(R.id.iv_collect));
        next(activity, HunheLoginActivity.class);
        // Even with text in the box, a guest's send leads to sign-in.
        write(post, "沙发");
        press(post.findViewById(R.id.ll_right));
        next(activity, HunheLoginActivity.class);
        waitForReplies();
        assertEquals(sent, server.countRequests("bbs/comment/add_good") + server.countRequests("bbs/article/add_good")
                + server.countRequests("bbs/article/collect") + server.countRequests("bbs/comment/add_comment"));
        // After the four `next` calls, no further started activity may remain.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
