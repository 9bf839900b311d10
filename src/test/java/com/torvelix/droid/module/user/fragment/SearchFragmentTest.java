/*
 * Tests the search screen reached from a signed-in main activity. A search made only of blanks
 * must leave the SearchFragment in place, and tapping the season picker before any result has
 * loaded must open no dialog.
 */
package com.torvelix.droid.module.user.fragment;

import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.JobSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchFragmentTest extends JobSupport {

    /**
     * Signs in, asks Navigator to start search from the main activity, and checks that the
     * CommonActivity that follows has a SearchFragment on top; both checks in the test depend on
     * starting from this screen.
     */
    private static CommonActivity openSearch() {
        MainActivity main = signIn("13800000001", "123456");
        Navigator.startSearch(main);
        CommonActivity search = next(main, CommonActivity.class);
        assertTrue(top(search) instanceof SearchFragment);
        return search;
    }

    @Test
    public void emptySearchAndPickersBeforeAnyResultOpenNothing() {
        CommonActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_shuru)).setText("   ");
        click(search.findViewById(R.id.tv_search_btn));
        toast("无搜索内容");
        assertTrue(top(search) instanceof SearchFragment);

        // Season header and then its first option, tapped while no search has run; a null latest
        // dialog shows that no picker was shown.
        click(search.findViewById(R.id.tv_season));
        click(search.findViewById(R.id.tv_season_one));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
