/*
 * Builds ProfileInfoActivity from newIntent once per MenuType and checks which fragment ends up on
 * top. The buy and use record screens must show their titles and a fixed number of rows from the
 * server's data. The personal-info screen shows its password marker, and its back control must
 * finish the activity.
 */
package com.torvelix.droid.module.user.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.constant.MenuType;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.module.user.fragment.BuyRecordFragment;
import com.torvelix.droid.module.user.fragment.ProfileInfoFragment;
import com.torvelix.droid.module.user.fragment.SystemMessageFrament;
import com.torvelix.droid.module.user.fragment.UseRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileInfoActivityTest extends JobSupport {

    private static Fragment open(MenuType type, Class<?> expected) {
        ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class,
                ProfileInfoActivity.newIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
        Fragment shown = top(activity);
        // Compares exact classes, so a subclass of the expected fragment would fail.
        assertEquals(expected, shown.getClass());
        return shown;
    }

    private static int rows(Fragment fragment) {
        // Both record fragments use the rv_buy_list view for their rows.
        return ((RecyclerView) fragment.getView().findViewById(R.id.rv_buy_list)).getAdapter().getItemCount();
    }

    @Test
    public void eachMenuTypeOpensItsScreen() {
        open(MenuType.MESSAGE, SystemMessageFrament.class);

        Fragment buy = open(MenuType.BUY, BuyRecordFragment.class);
        assertTrue(texts(buy.getView()).contains("购买记录"));
        assertEquals(8, rows(buy));

        Fragment use = open(MenuType.USE, UseRecordFragment.class);
        assertTrue(texts(use.getView()).contains("使用记录"));
        assertEquals(5, rows(use));

        Fragment info = open(MenuType.USERINFO, ProfileInfoFragment.class);
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.iv_password_central).getVisibility());
        click(info.getView().findViewById(R.id.rl_profile_back));
        // Finishing is checked straight after the click, with no wait.
        assertTrue(info.getActivity().isFinishing());
        // Lets requests the screens started finish before the test ends.
        waitForReplies();
    }
}
