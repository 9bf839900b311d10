/*
 * Covers the favourites list opened from main's collection icon, filled by starring an article and
 * a video on their own screens. openFavourites checks that the CommonActivity shows
 * CollectInfoFragment. titles reads the adapter's InforEntity titles. favourite taps a star only
 * when it is not already filled, then waits for the filled icon. The tests drag the list to
 * refresh or load more, count app/article/collect_list requests to know a page was asked for, and
 * compare titles against an expected order.
 */
package com.torvelix.droid.module.tab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.tab.activity.VideoActivity;
import com.torvelix.droid.module.web.activity.InforWebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.favouriteShown;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.openArticle;
import static com.torvelix.droid.module.comment.fragment.CommentHomeFragmentTest.shows;
import static com.torvelix.droid.module.home.fragment.HomeFragmentTest.rowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectInfoFragmentTest extends JobSupport {

    static CommonActivity openFavourites(MainActivity main) {
        main.findViewById(R.id.iv_collection).performClick();
        CommonActivity favourites = next(main, CommonActivity.class);
        assertTrue(top(favourites) instanceof CollectInfoFragment);
        return favourites;
    }

    /**
     * Reads the adapter's data rather than row views, so rows off screen count too. Every item is
     * cast to InforEntity.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            out.add(((InforEntity) row).getTitle());
        }
        return out;
    }

    /** Taps the star once its state has come, unless it shows the favourite already. */
    static void favourite(ImageView star) {
        // A second tap would take the favourite back, as the first test shows, so the tap is
        // skipped when the star is already filled.
        if (!favouriteShown(star)) {
            star.performClick();
            waitUntil("the star showing the favourite", () -> shows(star, R.drawable.icon_collect_success));
        }
    }

    @Test
    public void noFavouritesShowTheEmptyPictureUntilOneIsAdded() {
        // Account 3 starts with no favourites, so the empty picture must appear.
        MainActivity main = signIn("13800000003", "abcdef");
        CommonActivity favourites = openFavourites(main);
        View empty = favourites.findViewById(R.id.iv_no_collect);
        waitUntil("the empty picture", () -> empty.getVisibility() == View.VISIBLE);
        RecyclerView list = favourites.findViewById(R.id.rv_information);
        assertEquals(0, titles(list).size());

        // a favourite added meanwhile: a pull-down lists it and the picture goes (then it is taken back)
        ImageView star = openArticle(main, "新版本沙漠地图改动一览").findViewById(R.id.iv_collection);
        favourite(star);
        // A positive drag pulls down to refresh, while the -400 drag in the next test pulls up to
        // load more; settle lets the gesture finish.
        drag(list, 400);
        settle();
        waitUntil("the favourite listed", () -> titles(list).size() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        // Taking the favourite back leaves account 3 without favourites for later runs.
        star.performClick();
        waitUntil("the favourite taken back", () -> shows(star, R.drawable.icon_collection_btn));
        click(titleBar(top(favourites).getView(), "收藏"));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void favouriteArticleAndVideoAreListedAndOpen() {
        MainActivity main = signIn("13800000002", "654321");
        InforWebViewActivity article = openArticle(main, "新版本沙漠地图改动一览");
        favourite(article.findViewById(R.id.iv_collection));
        VideoActivity video = VideoPlayFragmentTest.openVideo(main, "tuijian", "视频：一打四极限吃鸡");
        favourite(video.findViewById(R.id.iv_is_collect));

        CommonActivity favourites = openFavourites(main);
        RecyclerView list = favourites.findViewById(R.id.rv_information);
        // The video, starred after the article, is expected first.
        List<String> expected = Arrays.asList("视频：一打四极限吃鸡", "新版本沙漠地图改动一览");
        waitUntil("the favourites listed", () -> titles(list).equals(expected));
        assertEquals(View.GONE, favourites.findViewById(R.id.iv_no_collect).getVisibility());

        // the next page is empty: the rows stay
        int pages = server.countRequests("app/article/collect_list");
        list.scrollToPosition(1);
        settle();
        drag(list, -400);
        waitUntil("page 2 asked", () -> server.countRequests("app/article/collect_list") > pages);
        waitForReplies();
        // After the empty page the titles still equal expected, so nothing was appended or
        // cleared.
        assertEquals(expected, titles(list));

        // Row 0 is the video and opens VideoActivity; row 1 is the article and opens
        // InforWebViewActivity.
        tap(rowAt(list, 0));
        next(favourites, VideoActivity.class);
        tap(rowAt(list, 1));
        next(favourites, InforWebViewActivity.class);
    }
}
