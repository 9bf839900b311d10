/*
 * Drives the home tab of a signed-in or guest MainActivity and checks four things: the tab strip,
 * the rows each category lists, pull-to-refresh and load-more against the test server, and the
 * message and favourite buttons. Categories are told apart by the "page_id" argument of their
 * InformationFragment pages. The static helpers here (titles, list, openTab, openRow, rowAt) are
 * public so other tests can reach the home lists the same way.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.tab.fragment.CollectInfoFragment;
import com.torvelix.droid.module.tab.fragment.InformationFragment;
import com.torvelix.droid.module.user.fragment.SystemMessageFrament;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends JobSupport {
    /**
     * Listed in the same order as CATEGORIES, so "推荐" pairs with "tuijian" and "深度" with "shendu".
     */
    public static final List<String> TAB_TITLES = Arrays.asList("推荐", "绝地求生", "精选", "深度");
    /**
     * The "page_id" argument values that list() matches fragments against.
     */
    public static final List<String> CATEGORIES = Arrays.asList("tuijian", "juediqiusheng", "jingxuan", "shendu");
    /**
     * Titles of the "tuijian" category's first page, used to check that reloads leave the rows
     * unchanged.
     */
    private static final List<String> RECOMMENDED = Arrays.asList("新版本沙漠地图改动一览", "视频：一打四极限吃鸡", "四排落点选择的三个思路");

    /** The titles the list of one category shows, once it shows some. */
    public static List<String> titles(MainActivity main, String category) {
        // list() is called again rather than kept, because it returns null until the category's
        // page has a view.
        waitUntil(category + " listed", () -> list(main, category) != null && list(main, category).getChildCount() > 0);
        return rowTitles(list(main, category));
    }

    /**
     * Returns the first InformationFragment in the activity's fragment manager that has a view and
     * whose "page_id" equals the category. It returns null when no such page exists yet.
     */
    public static RecyclerView list(MainActivity main, String category) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InformationFragment && fragment.getView() != null
                    && category.equals(fragment.getArguments().getString("page_id"))) {
                return fragment.getView().findViewById(R.id.rv_information);
            }
        }
        return null;
    }

    /** Taps a tab of the screen's tab strip and lets its pager move to the page. */
    public static void openTab(android.app.Activity activity, String title) {
        tap(withText(activity.findViewById(R.id.tl_fqa_top), title));
        showPage((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_fqa_bottom));
    }

    /** Taps the row of a title in a category's list of the home tab. */
    public static void openRow(MainActivity main, String category, String title) {
        // If the title is absent, indexOf gives -1, no holder is found for it, and the assertion
        // in rowAt fails.
        int position = titles(main, category).indexOf(title);
        RecyclerView list = list(main, category);
        list.scrollToPosition(position);
        // Lays out the list after the scroll so the holder for the position exists.
        settle();
        tap(rowAt(list, position));
    }

    /** The row view of an adapter position (which must be on screen). */
    public static View rowAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " on screen", holder);
        return holder.itemView;
    }

    /** The titles of the list's rows (the first row on screen checked against its data). */
    static List<String> rowTitles(RecyclerView list) {
        // The adapter's data is the source of the titles, not the views, so rows off screen are
        // included.
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        String[] out = new String[rows.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((InforEntity) rows.get(i)).getTitle();
        }
        // On an empty list getChildAt(0) would be null, so the on-screen check is skipped.
        if (out.length > 0) {
            View shown = list.getChildAt(0);
            assertEquals(out[list.getChildAdapterPosition(shown)], ((TextView) shown.findViewById(R.id.info_title)).getText().toString());
        }
        return Arrays.asList(out);
    }

    @Test
    public void homeTabListsEachCategory() {
        MainActivity main = signIn();
        assertEquals(TAB_TITLES, texts(main.findViewById(R.id.tl_fqa_top)));
        assertEquals(RECOMMENDED, titles(main, "tuijian"));

        openTab(main, "深度");
        assertEquals(Arrays.asList("职业联赛第二周复盘", "压枪入门：M416 配件搭配"), titles(main, "shendu"));
    }

    @Test
    public void pullDownReloadsFirstPageAndPullUpKeepsRowsOnAnEmptyPage() {
        MainActivity main = signIn();
        titles(main, "tuijian");
        titles(main, "juediqiusheng");
        RecyclerView list = list(main, "tuijian");
        // A baseline taken after both first categories have loaded, so the waits below count only
        // the requests the drags cause.
        int asked = server.countRequests("app/article/get_list");

        // A downward drag pulls to refresh. It should cost exactly one more list request, and the
        // rows stay RECOMMENDED because page 1 is answered again.
        drag(list, 300);
        waitUntil("page 1 asked again", () -> server.countRequests("app/article/get_list") == asked + 1);
        waitForReplies();
        assertEquals(RECOMMENDED, rowTitles(list));

        // Reaching the last row and dragging upward asks for page 2. Per the test's name, that
        // page is empty, so the rows are kept as they were.
        list.scrollToPosition(RECOMMENDED.size() - 1);
        drag(list, -300);
        waitUntil("page 2 asked", () -> server.countRequests("app/article/get_list") == asked + 2);
        waitForReplies();
        assertEquals(RECOMMENDED, rowTitles(list));
    }

    @Test
    public void messageAndFavouriteButtonsOpenTheirScreensWhenSignedIn() {
        MainActivity main = signIn();
        main.findViewById(R.id.iv_message).performClick();
        assertTrue(top(next(main, CommonActivity.class)) instanceof SystemMessageFrament);
        main.findViewById(R.id.iv_collection).performClick();
        assertTrue(top(next(main, CommonActivity.class)) instanceof CollectInfoFragment);
    }

    @Test
    public void guestGetsTheSignInPromptFromBothButtonsUntilSignedIn() {
        MainActivity main = asGuest();
        for (int id : new int[]{R.id.iv_message, R.id.iv_collection}) {
            main.findViewById(id).performClick();
            settle();
            // A guest's tap starts no activity; the prompt is dismissed before the next button is
            // tried.
            assertNull(shadowOf(main).getNextStartedActivity());
            dismissSignInPrompt(main);
        }
        // signed in meanwhile (the guest screen left open below): the buttons open their screens
        signIn();
        main.findViewById(R.id.iv_collection).performClick();
        assertTrue(top(next(main, CommonActivity.class)) instanceof CollectInfoFragment);
    }
}
