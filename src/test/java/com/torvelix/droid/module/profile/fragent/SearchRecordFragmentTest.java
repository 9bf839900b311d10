/*
 * Searches another player's record from the signed-in user's record screen. It checks that the
 * record shows the searched player's data while UserModel keeps the user's own name, LuckyCat.
 * search opens the record, goes through SearchFragment, submits a name and returns the view of the
 * SearchRecordFragment then on top. It also keeps the CommonActivity in the record field for later
 * checks. The tests cover the pickers, an unknown name, and the history and detail screens reached
 * from the searched record.
 */
package com.torvelix.droid.module.profile.fragent;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.profile.DetailedActivity;
import com.torvelix.droid.module.profile.RecordSupport;
import com.torvelix.droid.module.user.fragment.SearchFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A searched player's record: the record screen's search icon, a name, the search button. */
public class SearchRecordFragmentTest extends RecordSupport {

    /**
     * Only search sets this field, so each test must call search before reading it.
     */
    private CommonActivity record;

    private View search(String name) {
        record = openRecord(signIn("13800000001", "123456"), CommonActivity.class);
        waitShown(record, R.id.tv_data_one);
        click(record.findViewById(R.id.iv_go_search));
        assertTrue(top(record) instanceof SearchFragment);
        View box = top(record).getView();
        ((EditText) box.findViewById(R.id.et_shuru)).setText(name);
        click(box.findViewById(R.id.tv_search_btn));
        // SearchRecordFragment is on top right after the click, before any reply, so callers wait
        // on ids inside the returned view.
        Fragment shown = top(record);
        assertTrue(shown instanceof SearchRecordFragment);
        return shown.getView();
    }

    @Test
    public void searchedPlayerShowsTheirRecordWithoutBinding() {
        View found = search("WindRunner");
        waitShown(found, R.id.tv_data_one);
        assertEquals("WindRunner", text(found, R.id.tv_account_name));
        assertEquals(Arrays.asList("2018-03", "欧洲", "480", "2188", "0.1w"), Arrays.asList(text(found, R.id.tv_season),
                text(found, R.id.tv_season_one), text(found, R.id.tv_data_one), text(found, R.id.iv_data_two),
                text(found, R.id.tv_data_three)));
        assertTrue(row((RecyclerView) found.findViewById(R.id.rv_profile_list), 0).containsAll(Arrays.asList("吃鸡数", "50")));
        assertTrue(found.findViewById(R.id.ll_dan).isShown());
        assertFalse(found.findViewById(R.id.ll_shuang).isShown());
        // Row 6 of the solo grid holds the percentage, as in the own-record test.
        assertTrue(row((RecyclerView) found.findViewById(R.id.rv_profile_record_dan), 6).contains("36.7%"));
        assertEquals("LuckyCat", UserModel.getInstance().getPubgName());

        click(found.findViewById(R.id.tv_season_one));
        pick("北美");
        // The region change queries the same searched name again, and 60 in the header marks its
        // reply.
        waitText(found, R.id.tv_data_one, "60");
        assertEquals("北美", text(found, R.id.tv_season_one));
        assertTrue(found.findViewById(R.id.ll_shuang).isShown());
        assertFalse(found.findViewById(R.id.ll_dan).isShown());
        // matches is reused after the next season change, so the same RecyclerView is read again
        // after the new reply.
        RecyclerView matches = found.findViewById(R.id.rv_profile_record_list);
        assertTrue(row(matches, 0).contains("前十x1"));

        // the row that showed a top-ten finish now shows a match with neither a win nor a top ten
        click(found.findViewById(R.id.tv_season));
        pick("2018-02");
        waitText(found, R.id.tv_data_one, "340");
        // Row 0 now holds 2050 and no 前十x1, so the row was rebound and does not keep the old
        // match.
        assertTrue(row(matches, 0).contains("2050"));
        assertFalse(row(matches, 0).contains("前十x1"));
        // Back pops the searched record and returns to SearchFragment, not to the own record.
        click(titleBar(found, "战绩"));
        assertTrue(top(record) instanceof SearchFragment);
    }

    @Test
    public void unknownNameShowsTheServersMessage() {
        final View found = search("NoSuchPlayer");
        // toast waits for the server's message; the screen then stays on SearchRecordFragment with
        // its loading view closed.
        toast("未找到该玩家");
        idle();
        assertFalse(loadingShown(found));
        assertTrue(top(record) instanceof SearchRecordFragment);
        assertEquals("LuckyCat", UserModel.getInstance().getPubgName());
    }

    @Test
    public void historyAndDetailsAreOfTheSearchedPlayer() {
        View found = search("WindRunner");
        // The solo block tapped below is filled by the reply, so tv_dan_total is awaited first.
        waitShown(found, R.id.tv_dan_total);

        click(found.findViewById(R.id.rl_bottom));
        assertTrue(top(record) instanceof HistoryRecordFrament);
        final RecyclerView history = top(record).getView().findViewById(R.id.rv_message_list);
        // Two rows, not the own history's four, show that the history was queried for WindRunner.
        waitUntil("WindRunner's two matches in Europe", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter() != null && history.getAdapter().getItemCount() == 2;
            }
        });
        idle();
        assertTrue(row(history, 0).contains("吃鸡x1"));

        click(found.findViewById(R.id.rl_dan));
        DetailedActivity details = next(record, DetailedActivity.class);
        ViewPager pager = details.findViewById(R.id.vp_fqa_bottom);
        View europe = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // The play count is padded with three spaces on each side, so waitText must match them
        // exactly.
        waitText(europe, R.id.tv_chang_num, "   300   ");
        assertEquals("单人模式", text(europe, R.id.tv_moshi_name));
    }
}
