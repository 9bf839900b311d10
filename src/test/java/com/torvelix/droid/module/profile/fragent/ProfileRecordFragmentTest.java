/*
 * Checks the signed-in user's own record screen, a ProfileRecordFragment in CommonActivity,
 * against fixed mock-server data. Before reading, the tests wait on tv_data_one so the first
 * search_all reply has filled the header, the overall grid, the mode blocks and the match list.
 * Season and region pickers and a pull refresh each send a new search_all query, tracked by
 * counting requests and by waiting for the header's first figure to change. The last tests cover a
 * match row opening its share page and the bind dialog. For an account without a game name that
 * dialog appears and no search_all is sent.
 */
package com.torvelix.droid.module.profile.fragent;

import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.profile.RecordSupport;
import com.torvelix.droid.module.user.dialog.BindAccountDialog;
import com.torvelix.droid.module.web.activity.ShareWebViewActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The own record (Navigator.startRecord → CommonActivity RECORD). */
public class ProfileRecordFragmentTest extends RecordSupport {

    private static CommonActivity ownRecord() {
        CommonActivity record = openRecord(signIn("13800000001", "123456"), CommonActivity.class);
        assertTrue(top(record) instanceof ProfileRecordFragment);
        // Reading before this wait could see the layout's empty fields instead of the reply.
        waitShown(record, R.id.tv_data_one);
        return record;
    }

    @Test
    public void ownRecordFillsTheGrids() {
        CommonActivity record = ownRecord();
        assertEquals("LuckyCat", text(record, R.id.tv_account_name));
        assertEquals("2018-03", text(record, R.id.tv_season));
        assertEquals("亚洲", text(record, R.id.tv_season_one));
        // The three header figures are gathered into one list so a mismatch reports all three at
        // once.
        assertEquals(Arrays.asList("400", "1851", "1.0w"), Arrays.asList(text(record, R.id.tv_data_one),
                text(record, R.id.iv_data_two), text(record, R.id.tv_data_three)));

        RecyclerView overall = record.findViewById(R.id.rv_profile_list);
        // The overall grid has 12 rows. Each check pairs a label with its formatted value, for
        // example distance as 860.0k and time as 24min.
        assertEquals(12, overall.getAdapter().getItemCount());
        assertTrue(row(overall, 0).containsAll(Arrays.asList("吃鸡数", "29")));
        assertTrue(row(overall, 4).containsAll(Arrays.asList("移动距离", "860.0k")));
        assertTrue(row(overall, 5).containsAll(Arrays.asList("生存时间", "24min")));
        assertTrue(row(overall, 9).containsAll(Arrays.asList("单排积分", "1820", "#1.5w")));
        assertTrue(row(overall, 11).containsAll(Arrays.asList("四排积分", "1905", "#1.0w")));

        // tv_dan_total keeps two spaces on each side of the count, so the expected string includes
        // them.
        assertEquals("  120  ", text(record, R.id.tv_dan_total));
        RecyclerView solo = record.findViewById(R.id.rv_profile_record_dan);
        assertTrue(row(solo, 0).containsAll(Arrays.asList("积分", "1820")));
        assertTrue(row(solo, 3).containsAll(Arrays.asList("场均击杀", "1.75")));
        assertTrue(row(solo, 6).contains("前十率"));
        // The row is the failure message, so a failed percentage check prints what the row held.
        assertTrue(row(solo, 6).toString(), row(solo, 6).contains("29.2%"));
        // This season shows both of these blocks, while the 2018-02 step below expects ll_shuang
        // hidden.
        assertTrue(record.findViewById(R.id.ll_shuang).isShown());
        assertTrue(record.findViewById(R.id.ll_squad).isShown());
        assertEquals(4, ((RecyclerView) record.findViewById(R.id.rv_profile_record_list)).getAdapter().getItemCount());
        assertTrue(record.findViewById(R.id.rl_bottom).isShown());
        assertFalse(loadingShown(record));
        // Back from the record finishes the hosting CommonActivity rather than showing another
        // fragment.
        click(titleBar(top(record).getView(), "战绩"));
        assertTrue(record.isFinishing());
    }

    @Test
    public void seasonRegionAndRefreshQueryAgain() {
        CommonActivity record = ownRecord();
        click(record.findViewById(R.id.tv_season));
        // pick chooses the entry in the picker the click opened; waitText then holds until the new
        // reply's header value appears.
        pick("2018-02");
        waitText(record, R.id.tv_data_one, "240");
        assertEquals("2018-02", text(record, R.id.tv_season));
        assertEquals("亚洲", text(record, R.id.tv_season_one));
        // The 2018-02 data has no ll_shuang block to show.
        assertFalse(record.findViewById(R.id.ll_shuang).isShown());

        click(record.findViewById(R.id.tv_season_one));
        pick("北美");
        waitText(record, R.id.tv_data_one, "40");
        assertEquals("北美", text(record, R.id.tv_season_one));
        assertEquals("6.0w", text(record, R.id.tv_data_three));
        // Changing region keeps the picked season; for 北美 the ll_dan block is hidden.
        assertFalse(record.findViewById(R.id.ll_dan).isShown());

        // asked is read before callFresh so the wait below can require exactly one more search_all
        // request.
        final int asked = server.countRequests("pubg/search/search_all");
        ((SpringView) record.findViewById(R.id.sp_comment)).callFresh();
        // 600 ms of main-looper time lets the refresh's delayed work run before the count is
        // polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // answered, not just asked: a later answer would cover the next season's
        waitUntil("the refresh asked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.countRequests("pubg/search/search_all") == asked + 1;
            }
        });
        waitForReplies();
        // The header still shows the 北美 figures, so the refresh reused the current season and
        // region.
        assertEquals("北美", text(record, R.id.tv_season_one));
        assertEquals("40", text(record, R.id.tv_data_one));

        // 2018-01 was played in Asia only: the record falls back to it, with no recent matches
        click(record.findViewById(R.id.tv_season));
        pick("2018-01");
        // 110 in the header marks the 2018-01 reply; the region then reads 亚洲 although 北美 was
        // picked before.
        waitText(record, R.id.tv_data_one, "110");
        assertEquals("亚洲", text(record, R.id.tv_season_one));
        // With no recent matches, both the top block and the rl_bottom entry to the history are
        // hidden.
        assertFalse(record.findViewById(R.id.ll_top).isShown());
        assertFalse(record.findViewById(R.id.rl_bottom).isShown());
        assertFalse(loadingShown(record));
    }

    @Test
    public void matchRowOpensItsSharePage() {
        CommonActivity record = ownRecord();
        RecyclerView matches = record.findViewById(R.id.rv_profile_record_list);
        // Tapping the first match starts ShareWebViewActivity with a WebEntity under the webview
        // extra.
        tapRow(matches, 0);
        ShareWebViewActivity share = next(record, ShareWebViewActivity.class);
        WebEntity entity = (WebEntity) share.getIntent().getSerializableExtra("webview");
        assertEquals("战绩分享", entity.getTitle());
        // The URL is checked only by prefix against the mock server's base URL, so the part after
        // share/match/ is not pinned.
        assertTrue(entity.getUrl(), entity.getUrl().startsWith(server.getBaseUrl() + "share/match/"));
    }

    @Test
    public void bindingIsOfferedForChangeAndForNoGameName() {
        CommonActivity record = ownRecord();
        // tv_change_bind offers the bind dialog even to a user who already has a game name.
        click(record.findViewById(R.id.tv_change_bind));
        assertTrue(record.getSupportFragmentManager().findFragmentByTag(Navigator.BIND_ACCOUNT) instanceof BindAccountDialog);

        // Account 2 has no game name, so opening its record must show the bind dialog and send no
        // search_all.
        MainActivity main = signIn("13800000002", "654321");
        final int asked = server.countRequests("pubg/search/search_all");
        Navigator.startRecord(main);
        CommonActivity unbound = next(main, CommonActivity.class);
        idle();
        assertTrue(unbound.getSupportFragmentManager().findFragmentByTag(Navigator.BIND_ACCOUNT) instanceof BindAccountDialog);
        assertFalse(loadingShown(unbound));
        // Waiting for replies before comparing lets any late request be counted, so equal counts
        // mean none was sent.
        waitForReplies();
        assertEquals(asked, server.countRequests("pubg/search/search_all"));
    }
}
