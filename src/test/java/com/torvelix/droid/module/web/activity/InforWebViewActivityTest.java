/*
 * Tests that opening an article row in the home feed's tuijian tab starts InforWebViewActivity
 * with two tabs, 新闻 and 评论. The news tab's web view must load the article page from the local
 * server, and switching to the comments tab must show that article's comments. fragment() finds
 * each tab's fragment in the activity's fragment manager by type.
 */
package com.torvelix.droid.module.web.activity;

import android.support.v4.app.Fragment;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.dsbridge.DWebView;
import com.torvelix.droid.module.comment.fragment.CommentHomeFragment;
import com.torvelix.droid.module.comment.fragment.CommentShowFragment;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.tab.fragment.InforWebFragment;

import org.junit.Test;

import java.util.Arrays;

import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.openRow;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InforWebViewActivityTest extends JobSupport {

    @Test
    public void articleRowOpensNewsPageAndItsComments() {
        MainActivity main = signIn();
        openRow(main, "tuijian", "新版本沙漠地图改动一览");
        InforWebViewActivity article = next(main, InforWebViewActivity.class);
        // The top fragment is a CommentHomeFragment, not the news fragment, so the tab fragments
        // are looked up by type below.
        assertTrue(top(article) instanceof CommentHomeFragment);
        assertEquals(Arrays.asList("新闻", "评论"), texts(article.findViewById(R.id.tl_fqa_top)));

        Fragment news = fragment(article, InforWebFragment.class);
        DWebView page = news.getView().findViewById(R.id.wv_url);
        // The expected path article/page/1 ties the chosen row to its article page on the local
        // server.
        assertEquals(server.getBaseUrl() + "article/page/1", shadowOf(page).getLastLoadedUrl());

        openTab(article, "评论");
        Fragment comments = fragment(article, CommentShowFragment.class);
        // Comments arrive after the tab opens, so the test polls for a known comment text instead
        // of asserting at once.
        waitUntil("the article's comments", () -> texts(comments.getView()).contains("城区物资终于多了"));
        // Pager item 1 is the second tab, the comments.
        assertEquals(1, ((android.support.v4.view.ViewPager) article.findViewById(R.id.vp_fqa_bottom)).getCurrentItem());
    }

    /**
     * Returns the first attached fragment of the given type. If none matches, it fails the test
     * with an AssertionError naming the type.
     */
    static Fragment fragment(InforWebViewActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
