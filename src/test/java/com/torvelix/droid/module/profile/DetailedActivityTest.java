/*
 * Checks the per-mode details screen, reached from the record screen's solo section, against the
 * test server's answers. soloDetails signs in, opens the record screen and taps the section to get
 * DetailedActivity. Each region tab is a pager page whose views are read directly. One test checks
 * every list and the radar chart of the first region. The other switches modes through the reveal
 * panel and then switches region through the tab strip.
 */
package com.torvelix.droid.module.profile;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.module.general.CommonActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Details by mode: the record screen's "详细数据" → DetailedActivity, one tab per region. */
public class DetailedActivityTest extends RecordSupport {

    private static DetailedActivity soloDetails() {
        CommonActivity record = openRecord(signIn("13800000001", "123456"), CommonActivity.class);
        // The section is tapped only after its total has arrived, so the details screen starts
        // with data to show.
        waitShown(record, R.id.tv_dan_total);
        click(record.findViewById(R.id.rl_dan));
        return next(record, DetailedActivity.class);
    }

    private static View page(DetailedActivity details, int index) {
        ViewPager pager = details.findViewById(R.id.vp_fqa_bottom);
        // Gives the view of the fragment that the adapter returns for the index; this is null if
        // that fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView list(View page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void soloDetailsFillEveryPart() {
        DetailedActivity details = soloDetails();
        assertEquals(Arrays.asList("亚洲", "东南亚"), texts(details.findViewById(R.id.tl_fqa_top)));
        View asia = page(details, 0);
        // The match count is shown padded with spaces, so the exact padded text is awaited.
        waitText(asia, R.id.tv_chang_num, "   120   ");
        assertEquals("单人模式", text(asia, R.id.tv_moshi_name));

        assertEquals(12, list(asia, R.id.rv_select_record).getAdapter().getItemCount());
        assertTrue(row(list(asia, R.id.rv_select_record), 0).containsAll(Arrays.asList("积分", "1820")));
        assertTrue(row(list(asia, R.id.rv_select_record), 11).containsAll(Arrays.asList("生存时间", "23.3min")));
        assertEquals("60.0", text(asia, R.id.tv_rat_p));
        assertEquals(5, radarValues(asia).size());
        assertEquals(9, list(asia, R.id.rv_zhandou_record).getAdapter().getItemCount());
        assertTrue(row(list(asia, R.id.rv_zhandou_record), 6).containsAll(Arrays.asList("最远击杀", "410.5m")));
        assertTrue(row(list(asia, R.id.rv_exist_record), 2).containsAll(Arrays.asList("最长生存时间", "30.8min")));
        assertTrue(row(list(asia, R.id.rv_zhiyuan_record), 1).containsAll(Arrays.asList("治疗", "310")));
        assertTrue(row(list(asia, R.id.rv_qianjing_record), 0).containsAll(Arrays.asList("乘车距离", "90.0km")));
        assertEquals(1, list(asia, R.id.rv_record_list).getAdapter().getItemCount());
        assertTrue(row(list(asia, R.id.rv_record_list), 0).containsAll(Arrays.asList("#7", "前十x1")));
    }

    @Test
    public void modeButtonsAndRegionTabsQueryAgain() {
        DetailedActivity details = soloDetails();
        View asia = page(details, 0);
        waitText(asia, R.id.tv_chang_num, "   120   ");
        // one tap on the mode header opens the panel of mode buttons
        click(asia.findViewById(R.id.rl_dian));
        // 600 ms of looper time lets the panel's reveal finish before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(asia.findViewById(R.id.ll_reveal).isShown());
        RecyclerView modes = list(asia, R.id.rv_moshi);
        assertTrue(row(modes, 0).containsAll(Arrays.asList("单人模式", "120场")));
        assertTrue(row(modes, 2).containsAll(Arrays.asList("四人模式", "200场")));
        tapRow(modes, 2);
        waitText(asia, R.id.tv_chang_num, "   200   ");
        assertEquals("四人模式", text(asia, R.id.tv_moshi_name));
        // The rows are refreshed for the chosen mode: the four-player rating replaces the solo
        // one.
        assertTrue(row(list(asia, R.id.rv_select_record), 0).contains("1905"));
        // the reload folded the panel; the header opens it again
        assertFalse(asia.findViewById(R.id.ll_reveal).isShown());
        click(asia.findViewById(R.id.rl_dian));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(asia.findViewById(R.id.ll_reveal).isShown());

        click(withText(details.findViewById(R.id.tl_fqa_top), "东南亚"));
        View sea = page(details, 1);
        // The second region's page loads on its own, showing that region's count and default mode.
        waitText(sea, R.id.tv_chang_num, "   20   ");
        assertEquals("双人模式", text(sea, R.id.tv_moshi_name));
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<Double> radarValues(View page) {
        try {
            java.lang.reflect.Field values = com.torvelix.droid.widget.RadarChatView.class.getDeclaredField("values");
            values.setAccessible(true);
            return (java.util.List<Double>) values.get(page.findViewById(R.id.RadarChat_view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
