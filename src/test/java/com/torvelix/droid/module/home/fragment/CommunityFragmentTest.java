/*
 * Robolectric tests cover the main screen's community tab: its four list pages, paging by pull-up
 * and pull-down, the tab label that turns into a back-to-top control, and the guest's post button.
 * `openCommunity`, `list`, `titles` and `row` are public so the post detail tests can reach a post
 * from the list. `list` finds a page's RecyclerView through the fragment manager. `titles` waits
 * until that page's adapter holds enough posts and reads their titles from the adapter data. `row`
 * searches only laid-out rows. Because of that, tests call `titles` or scroll before using `row`.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.module.community.CommunitySupport;
import com.torvelix.droid.model.entity.NewPostEntity;
import com.torvelix.droid.module.community.activity.PostBianjiActivity;
import com.torvelix.droid.module.community.fragment.PostInformationFragment;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import local.server.CommunityState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFragmentTest extends CommunitySupport {
    /** Taps the community tab; returns the main activity's tab 2 view. */
    public static View openCommunity(MainActivity main) {
        // The community tab is the tab widget's third child, at index 2.
        android.support.v4.app.FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        View tab = tabs.getTabWidget().getChildTabViewAt(2);
        tap(tab);
        settle();
        return tab;
    }

    /** The list of one page (0 最新, 1 最热, 2 精华, 3 关注), once it has asked the server. */
    public static RecyclerView list(MainActivity main, int pageId) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only `PostInformationFragment`s that already have a view are considered, and they
            // are matched by their "page_id" argument. A page not yet created yields null, which
            // `titles` polls through.
            if (fragment instanceof PostInformationFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("page_id") == pageId) {
                return fragment.getView().findViewById(R.id.rv_information);
            }
        }
        return null;
    }

    /** The titles a page lists once it holds at least the given number of rows. */
    public static List<String> titles(final MainActivity main, final int pageId, final int atLeast) {
        // `settle()` runs inside each poll because pages load after their tab is chosen. An
        // `atLeast` of 0 passes as soon as the page's list exists.
        waitUntil("page " + pageId + " listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                RecyclerView list = list(main, pageId);
                return list != null && list.getAdapter().getItemCount() >= atLeast;
            }
        });
        List<String> out = new ArrayList<>();
        // Reads the adapter's whole data list, so the result includes posts that are not laid out
        // and keeps the adapter's order.
        for (Object row : ((BaseQuickAdapter) list(main, pageId).getAdapter()).getData()) {
            out.add(((NewPostEntity) row).getTitle());
        }
        return out;
    }

    /**
     * Searches laid-out children only and returns null when no row has that title, for example
     * after it scrolls away.
     */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void communityTabListsPostsWithTheirPictures() {
        final MainActivity main = signIn();
        openCommunity(main);
        assertEquals(Arrays.asList("最新", "最热", "精华", "关注"), texts(main.findViewById(R.id.tl_fqa_communtiy)));
        assertEquals(Arrays.asList("今天终于十杀吃鸡了", "求组队，晚上九点以后", "分享几张截图"), titles(main, 0, 3));

        final RecyclerView list = list(main, 0);
        View first = row(list, "今天终于十杀吃鸡了");
        // The summary joins the body's two text pieces with a space. "3" and "2" are the comment
        // and like counts of the first post.
        assertEquals(Arrays.asList("老王", "雨林图，四排，最后一圈靠房区打完。 纪念一下！", "3", "2"), Arrays.asList(
                text(first, R.id.tv_account_name), text(first, R.id.tv_small_text), text(first, R.id.tv_comment_num), text(first, R.id.tv_good_num)));
        assertTrue(text(first, R.id.tv_create_time).length() > 0);
        waitUntil("the row's pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) row(list, "今天终于十杀吃鸡了").findViewById(R.id.iv_post_two)).getDrawable() != null;
            }
        });
        // Scrolls the third post into the layout so `row` can find it. A post with three pictures
        // shows its `ll_three` block.
        list.scrollToPosition(2);
        settle();
        assertEquals(View.VISIBLE, row(list, "分享几张截图").findViewById(R.id.ll_three).getVisibility());
        waitUntil("three pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) row(list, "分享几张截图").findViewById(R.id.iv_post_six)).getDrawable() != null;
            }
        });

        // Tabs are tapped by their text. Each page has its own order, and "关注" lists nothing, so
        // `titles(main, 3, 0)` only waits for the list.
        tap(withText(main.findViewById(R.id.tl_fqa_communtiy), "最热"));
        assertEquals(Arrays.asList("分享几张截图", "今天终于十杀吃鸡了", "求组队，晚上九点以后"), titles(main, 1, 3));
        tap(withText(main.findViewById(R.id.tl_fqa_communtiy), "精华"));
        assertEquals(Arrays.asList("今天终于十杀吃鸡了", "分享几张截图"), titles(main, 2, 2));
        tap(withText(main.findViewById(R.id.tl_fqa_communtiy), "关注"));
        assertEquals(Collections.<String>emptyList(), titles(main, 3, 0));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsOver() {
        // Nine added plus three seeded posts make twelve. The last arguments 11 to 19 sort these
        // before the seeded posts, so "组队帖 1" leads and the seeded ones end the list.
        for (int i = 1; i <= 9; i++) {
            CommunityState.addPost(server, 2, "组队帖 " + i, 10 + i);
        }
        final MainActivity main = signIn();
        openCommunity(main);
        assertEquals(10, titles(main, 0, 10).size());

        RecyclerView list = list(main, 0);
        list.scrollToPosition(9);
        settle();
        // The drag starts with the tenth row in view, so it pulls up and loads posts 11 and 12.
        drag(list, -300);
        List<String> all = titles(main, 0, 12);
        assertEquals(Arrays.asList("组队帖 1", "组队帖 2"), all.subList(0, 2));
        assertEquals(Arrays.asList("求组队，晚上九点以后", "分享几张截图"), all.subList(10, 12));

        // A post with the smallest value yet (1) must head the list after the pull-down, and the
        // list shrinks back to ten rows.
        CommunityState.addPost(server, 3, "刚发的帖", 1);
        list.scrollToPosition(0);
        settle();
        drag(list, 300);
        waitUntil("page 1 again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                List<?> rows = ((BaseQuickAdapter) list(main, 0).getAdapter()).getData();
                return rows.size() == 10 && "刚发的帖".equals(((NewPostEntity) rows.get(0)).getTitle());
            }
        });
    }

    @Test
    public void pastTheNinthRowTheTabTurnsIntoBackToTop() {
        for (int i = 1; i <= 9; i++) {
            CommunityState.addPost(server, 2, "组队帖 " + i, 10 + i);
        }
        MainActivity main = signIn();
        View tab = openCommunity(main);
        titles(main, 0, 10);
        final RecyclerView list = list(main, 0);
        final TextView label = tab.findViewById(R.id.tab_tv);
        assertEquals("社区", label.getText().toString());

        // Scrolling to the tenth row (index 9) changes the tab label to "回到顶部".
        list.smoothScrollToPosition(9);
        waitUntil("回到顶部", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return "回到顶部".equals(label.getText().toString());
            }
        });
        // another tab shows the tab's name; a tap back only switches, the list stays where it was
        tap(((android.support.v4.app.FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(0));
        settle();
        assertEquals("社区", label.getText().toString());
        tap(tab);
        settle();
        // Two `settle()` calls let the tab switch and the label update both run before the label
        // is read.
        settle();
        assertEquals("回到顶部", label.getText().toString());
        // The first visible position above 0 shows that switching back did not scroll the list.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // A tap while the label reads "回到顶部" scrolls to the first row, and the label returns to
        // "社区".
        tap(tab);
        waitUntil("the list back at the top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                        && "社区".equals(label.getText().toString());
            }
        });
    }

    @Test
    public void aGuestsPenOpensTheSignInPromptUntilSignedIn() {
        MainActivity main = asGuest();
        openCommunity(main);
        // For a guest, the pen starts no activity. The prompt it shows is closed with
        // `dismissSignInPrompt`.
        main.findViewById(R.id.iv_go_post).performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        dismissSignInPrompt(main);
        // signed in meanwhile (the guest screen left open below): the pen opens the editor
        signIn();
        main.findViewById(R.id.iv_go_post).performClick();
        next(main, PostBianjiActivity.class);
    }

    /**
     * Reads a TextView's text inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
