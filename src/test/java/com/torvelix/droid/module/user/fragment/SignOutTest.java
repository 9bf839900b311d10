/*
 * Tests both ways of signing out: the out button on the settings screen and the log-out dialog on
 * the main activity. Each test signs in, acts, and expects a HunheLoginActivity to follow.
 * assertSignedOut then checks the in-memory nickname and the AccountModel saved to file. The
 * dialog test also checks that cancelling leaves the user signed in.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lx.box.R;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.start.launch.StartActivity;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing out (settings' "退出" and the log-out dialog) and the sign-in prompt. */
public class SignOutTest extends JobSupport {

    @Test
    public void signOutInSettingsLeavesForLoginForGood() {
        MainActivity main = signIn("13800000001", "123456");
        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        // Both earlier activities must be finishing, so only the login screen is left to go back
        // to.
        click(settings.findViewById(R.id.tv_go_out));
        next(settings, HunheLoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertSignedOut();
        // A fresh StartActivity must also lead to login, which shows the signed-out state was
        // saved and outlives the finished activities.
        next(Robolectric.buildActivity(StartActivity.class).setup().get(), HunheLoginActivity.class);
    }

    @Test
    public void logOutDialogSignsOutOnlyWhenConfirmed() {
        MainActivity main = signIn("13800000001", "123456");
        AlertDialog dialog = logOutDialog(main);
        // The negative button is pressed first. After the looper idles, no activity may have
        // started, and the login type must still be 1, the value it has while signed in here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main thread, so the null check below is not passed
        // merely because work is still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, AccountModel.getInstance().getLoginType());

        // A new dialog is requested for the positive press rather than reusing the one already
        // answered.
        logOutDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(main, HunheLoginActivity.class);
        assertTrue(main.isFinishing());
        assertSignedOut();
    }

    /**
     * Shows the dialog through Navigator and idles the looper so it is up. It returns the latest
     * dialog, which must be showing; the cast expects the support-library AlertDialog.
     */
    private static AlertDialog logOutDialog(MainActivity main) {
        Navigator.showLoginOutDialog(main);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Nothing of the user is left, in memory or saved. */
    private static void assertSignedOut() {
        // Null and empty both count as having no nickname.
        assertTrue(UserModel.getInstance().getNickname() == null || UserModel.getInstance().getNickname().isEmpty());
        // Reads the copy stored under AccountModel.TAG, so the saved state is checked and not only
        // the singleton. Login type 0 stands for signed out here, against 1 while signed in.
        AccountModel saved = (AccountModel) FileUtils.readObject(AccountModel.TAG);
        assertEquals(0, saved.getLoginType());
        assertTrue(saved.getLoginPwd() == null || saved.getLoginPwd().isEmpty());
    }
}
