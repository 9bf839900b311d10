/*
 * Checks both buttons of the sign-in prompt that Navigator.showGoLoginDialog shows to a guest. The
 * prompt is opened twice because the first click dismisses it. Cancel must close the dialog, leave
 * no GO_LOGIN fragment and start no activity. The other button must start HunheLoginActivity and
 * finish MainActivity.
 */
package com.torvelix.droid.module.profile.dialog;

import android.app.Dialog;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.profile.RecordSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "please sign in" prompt a guest gets (Navigator.showGoLoginDialog). */
public class GoLoginDialogTest extends RecordSupport {

    @Test
    public void cancelClosesAndSignInOpensTheLoginScreen() {
        MainActivity main = asGuest();

        Navigator.showGoLoginDialog(main);
        // idle() runs before the lookup so the queued show has happened and getLatestDialog
        // returns this prompt.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here tv_edit_yes is the button labelled 取消, so clicking it is the cancel path.
        assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.tv_edit_yes));
        click(dialog.findViewById(R.id.tv_edit_yes));
        assertFalse(dialog.isShowing());
        // Checking the tag as well as isShowing shows that cancel removed the prompt and did not
        // only hide its window.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(Navigator.GO_LOGIN));
        assertNull(shadowOf(main).getNextStartedActivity());

        Navigator.showGoLoginDialog(main);
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("去登录", text(dialog.getWindow().getDecorView(), R.id.tv_edit_no));
        click(dialog.findViewById(R.id.tv_edit_no));
        next(main, HunheLoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
