/*
 * Opens the nickname screen from MeInfoFragmentTest's host. It checks that a blank name is refused
 * without closing, and that a padded name is saved trimmed and closes the host. The new name must
 * then show in settings and survive a fresh sign-in. The restore runnable puts user 3's server
 * state back after the test.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.JobSupport;

import org.junit.After;
import org.junit.Test;

import local.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangeNameFragmentTest extends JobSupport {
    private final Runnable restore = ServerState.keepUser(server, "13800000003");

    @After
    public void putUserBack() {
        restore.run();
    }

    @Test
    public void emptyNameIsRefusedAndANewOneIsSavedAndShown() {
        MainActivity main = signIn("13800000003", "abcdef");
        MeInfoFragmentTest.Host host = MeInfoFragmentTest.host();
        click(host.findViewById(R.id.rl_neicheng));
        View name = top(host).getView();
        assertTrue(texts(name).contains("昵称"));
        EditText input = name.findViewById(R.id.et_nick_name);
        View save = name.findViewById(R.id.base_title_right_text);

        // Spaces alone count as empty: the screen shows a toast and stays open.
        input.setText("   ");
        click(save);
        toast("昵称不能为空");
        assertFalse(host.isFinishing());

        input.setText(" 阿飞二号 ");
        click(save);
        // The host finishing marks a successful save.
        waitUntil("the name to be saved", host::isFinishing);
        assertEquals("阿飞二号", UserModel.getInstance().getNickname());

        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("阿飞二号"));
        // Signing in again reloads the user, so the name must have reached the server.
        signIn("13800000003", "abcdef");
        assertEquals("阿飞二号", UserModel.getInstance().getNickname());
    }
}
