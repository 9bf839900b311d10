/*
 * Hosts VideoFragment alone in a plain FragmentActivity and waits until both its list has rows and
 * its banner's inner ViewPager has an adapter. It then checks the video titles in adapter order,
 * and the banner's page count, against the local server's data.
 */
package com.torvelix.droid.module.tab.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.InforEntity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class VideoFragmentTest extends JobSupport {

    @Test
    public void hostedVideoTabShowsBannerAndVideos() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be looked up on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, VideoFragment.newInstance()).commitNow();
        final RecyclerView list = host.findViewById(R.id.rv_video);
        final Banner banner = host.findViewById(R.id.banner_video);
        // The Banner's first child is cast to its ViewPager. Waiting on that pager's adapter
        // covers the banner's data, and the child count covers the list's.
        waitUntil("the videos and the banner", () -> list.getChildCount() > 0
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((InforEntity) row).getTitle());
        }
        assertEquals(Arrays.asList("视频：一打四极限吃鸡", "视频：载具技巧合集"), titles);
        // Exactly two banner pages are expected from the server's data.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }
}
