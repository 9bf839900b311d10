package com.torvelix.droid.module.user;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.start.launch.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the user centre the app's way, shared by its tests. */
public abstract class UserSupport extends JobSupport {

    /** The fragment on top of a BaseCommonActivity's stack. */
    protected static Fragment top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
    }

    /** A tap through ButterKnife's click guard, which lets the next tap through once the main looper runs. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void toast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
