package com.torvelix.droid.module.home.fragment;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.profile.RecordSupport;
import com.torvelix.droid.module.user.dialog.BindAccountDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older record screen, hosted on a fragment stack the way the app stacks its screens. */
public class ProfileFragmentTest extends RecordSupport {

    @Test
    public void bindsAGameNameAndShowsItsRecordByRegionAndMode() {
        MainActivity main = signIn("13800000001", "123456");
        Navigator.startSearch(main);
        CommonActivity host = next(main, CommonActivity.class);
        ((BaseLoadingFragment) top(host)).startFragment(new ProfileFragment());
        idle();
        assertTrue(top(host) instanceof ProfileFragment);
        View screen = top(host).getView();

        // no bind ID yet: the bind dialog asks for the game name (the user's own, so that any other
        // TitleHolder subscriber left registered binds nothing new)
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(Navigator.BIND_ACCOUNT) instanceof BindAccountDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_use_name)).setText("LuckyCat");
        click(dialog.findViewById(R.id.tv_bind_success));
        waitShown(screen, R.id.tv_data_one);
        assertEquals("LuckyCat", AccountModel.getInstance().getmBindID());
        assertEquals(Arrays.asList("LuckyCat", "400", "1851", "as", "sea"), Arrays.asList(text(screen, R.id.tv_account_name),
                text(screen, R.id.tv_data_one), text(screen, R.id.iv_data_two), text(screen, R.id.tv_season_one),
                text(screen, R.id.tv_season_two)));
        RecyclerView grid = screen.findViewById(R.id.rv_profile_list);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(row(grid, 0).containsAll(Arrays.asList("吃鸡数", "29")));
        assertTrue(row(grid, 1).containsAll(Arrays.asList("K/D", "1.99")));

        click(screen.findViewById(R.id.tv_season_two));
        // the second region's answer first: a later one would cover the mode's
        waitForReplies();
        click(screen.findViewById(R.id.tv_shuangren));
        waitText(screen, R.id.tv_data_one, "20");

        // another game name, with regions of its own: the tabs show its default and its other one
        click(screen.findViewById(R.id.tv_change_bind));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_use_name)).setText("WindRunner");
        click(dialog.findViewById(R.id.tv_bind_success));
        waitText(screen, R.id.tv_season_one, "eu");
        assertEquals("na", text(screen, R.id.tv_season_two));
    }
}
