/*
 * Exercises the "me" tab of MainActivity for a signed-in user with a stored game name, one with
 * none who enters a name, and a guest. Data comes from a mock server, and the tests read views by
 * id and follow the activities each click starts. enteredGameIdIsLookedUpAndKept binds a name on
 * the server. Its finally block undoes that through unbind, which calls SearchRequest.unbindPubg
 * and blocks until either callback fires. The guest tests then sign in on the login screen and
 * expect main to show the account name.
 */
package com.torvelix.droid.module.profile.fragent;

import android.view.View;
import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.account.fragment.HunheLoginActivityTest;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.profile.RecordSupport;
import com.torvelix.droid.module.user.fragment.SystemMeFrament;
import com.torvelix.droid.module.user.fragment.SystemMessageFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "me" tab: MainActivity's tab 3. */
public class ProfileFragmentTest extends RecordSupport {

    @Test
    public void signedInShowsTheSavedGameRecord() {
        MainActivity main = signIn("13800000001", "123456");
        meTab(main);
        // The record figures arrive after the tab is shown, so tv_total_num is awaited before any
        // field is read.
        waitShown(main, R.id.tv_total_num);
        assertEquals("老王", text(main, R.id.tv_account_name));
        assertEquals("LuckyCat", text(main, R.id.tv_record_name));
        // tv_season joins two strings with no separator, here as and 2018-03.
        assertEquals("as2018-03", text(main, R.id.tv_season));
        assertEquals("400", text(main, R.id.tv_total_num));
        assertEquals("1851", text(main, R.id.tv_pinfen_num));
        assertEquals("1.0w", text(main, R.id.tv_paiming_num));
        // rl_login_one is the block shown while no game name is set, so it must be hidden for this
        // user.
        assertFalse(main.findViewById(R.id.rl_login_one).isShown());

        // One CommonActivity class hosts the message, settings and record screens, so each click
        // is checked by the fragment on top of the started activity.
        click(main.findViewById(R.id.iv_message));
        assertTrue(top(next(main, CommonActivity.class)) instanceof SystemMessageFrament);
        click(main.findViewById(R.id.iv_setting));
        assertTrue(top(next(main, CommonActivity.class)) instanceof SystemMeFrament);
        click(main.findViewById(R.id.ll_go_profile));
        assertTrue(top(next(main, CommonActivity.class)) instanceof ProfileRecordFragment);
    }

    @Test
    public void enteredGameIdIsLookedUpAndKept() {
        final MainActivity main = signIn("13800000002", "654321");
        meTab(main);
        // Account 2 has no game name, so the entry block shows and ll_bottom stays hidden.
        assertTrue(main.findViewById(R.id.rl_login_one).isShown());
        assertFalse(main.findViewById(R.id.ll_bottom).isShown());

        click(main.findViewById(R.id.tv_lu_ru));
        // The empty-field toast is asserted straight after the click, with no wait for a reply.
        assertEquals("游戏ID不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.et_account_id)).setText(" NoSuchPlayer ");
        // A name with surrounding spaces is tried; the server's 未找到该玩家 message comes back as a
        // toast and nothing is stored.
        click(main.findViewById(R.id.tv_lu_ru));
        toast("未找到该玩家");
        assertTrue(main.findViewById(R.id.rl_login_one).isShown());
        // No game name may read as either null or empty, so both count.
        assertTrue(UserModel.getInstance().getPubgName() == null || UserModel.getInstance().getPubgName().isEmpty());

        ((EditText) main.findViewById(R.id.et_account_id)).setText("WindRunner");
        click(main.findViewById(R.id.tv_lu_ru));
        // finally runs unbind even when an assertion fails, so later tests still find account 2
        // unbound.
        try {
            waitShown(main, R.id.tv_total_num);
            assertEquals("WindRunner", UserModel.getInstance().getPubgName());
            assertEquals("WindRunner", text(main, R.id.tv_record_name));
            assertEquals("eu2018-03", text(main, R.id.tv_season));
            assertEquals("480", text(main, R.id.tv_total_num));
            assertEquals("2188", text(main, R.id.tv_pinfen_num));
            assertEquals("0.1w", text(main, R.id.tv_paiming_num));
            assertFalse(main.findViewById(R.id.rl_login_one).isShown());
            // The loading view must have been closed after the lookup answered.
            assertFalse(loadingShown(main));
        } finally {
            unbind();
        }
    }

    /** The server keeps the binding (is_bind "1"): undone, so that user 2 has no game name again. */
    private void unbind() {
        // A one-element array lets the anonymous callback set a flag this method reads, since
        // captured locals must be effectively final.
        final boolean[] done = {false};
        SearchRequest.unbindPubg(new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> response) {
                // Both callbacks set the flag, so the wait ends whichever way the server answers.
                done[0] = true;
            }

            @Override
            public void showError(ApiException e) {
                done[0] = true;
            }
        }, this);
        // Without this poll the method could return before the unbind reply arrives.
        waitUntil("the binding undone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    @Test
    public void guestIsSentToLoginAndSignsInThere() {
        MainActivity main = asGuest();
        meTab(main);
        assertTrue(main.findViewById(R.id.rl_login_one).isShown());
        // The bottom block is GONE, not merely hidden by a parent, so it takes no space for a
        // guest.
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());

        // For a guest the message, settings, entry and ll_go_login actions each lead to
        // HunheLoginActivity instead of their own screens.
        click(main.findViewById(R.id.iv_message));
        next(main, HunheLoginActivity.class);
        click(main.findViewById(R.id.iv_setting));
        next(main, HunheLoginActivity.class);
        click(main.findViewById(R.id.tv_lu_ru));
        // The login activity from the entry click is kept for the sign-in step below.
        HunheLoginActivity signInScreen = next(main, HunheLoginActivity.class);
        click(main.findViewById(R.id.ll_go_login));
        next(main, HunheLoginActivity.class);
        assertTrue(main.isFinishing());

        // signing in on the login screen opens main as that user
        HunheLoginActivityTest.signIn(signInScreen, "13800000001", "123456");
        // Signing in starts a new MainActivity from the login screen, and its me tab must show the
        // signed-in name instead of the entry block.
        MainActivity signedIn = next(signInScreen, MainActivity.class);
        meTab(signedIn);
        waitText(signedIn, R.id.tv_account_name, "老王");
        assertFalse(signedIn.findViewById(R.id.rl_login_one).isShown());
    }

    @Test
    public void guestWhoSignsInFromTheMessageIconSeesTheProfileOnReturn() {
        // Starts from StartActivity, reaches HunheLoginActivity, then taps tv_account_youke to
        // continue as a guest.
        HunheLoginActivity start = next(Robolectric.buildActivity(com.torvelix.droid.module.start.launch.StartActivity.class).setup().get(), HunheLoginActivity.class);
        click(start.findViewById(R.id.tv_account_youke));
        // The guest's main is built from the exact intent the login screen started.
        ActivityController<MainActivity> guest = Robolectric.buildActivity(MainActivity.class,
                org.robolectric.Shadows.shadowOf(start).getNextStartedActivity()).setup();
        meTab(guest.get());
        click(guest.get().findViewById(R.id.iv_message));
        HunheLoginActivity signInScreen = next(guest.get(), HunheLoginActivity.class);
        HunheLoginActivityTest.signIn(signInScreen, "13800000001", "123456");
        next(signInScreen, MainActivity.class);
        // back on the guest's main screen
        guest.pause().resume();
        // The guest's original main must show the name after pause and resume, so the tab picks up
        // the sign-in when it comes back.
        waitText(guest.get(), R.id.tv_account_name, "老王");
        assertFalse(guest.get().findViewById(R.id.rl_login_one).isShown());
    }

}
