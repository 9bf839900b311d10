/*
 * Opens game-account management from settings for a chosen user. A bound user unbinds, which must
 * show the not-bound panel and clear the name both locally and on the server. A user with no name
 * must see only the not-bound panel. The restore runnable puts user 1's server state back after
 * each test.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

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

public class AccountGuanliFragmentTest extends JobSupport {
    private final Runnable restore = ServerState.keepUser(server, "13800000001");

    @After
    public void putUserBack() {
        restore.run();
    }

    /** Settings → game-account management, as the signed-in user. */
    private static View openGameAccount(String phone, String password) {
        MainActivity main = signIn(phone, password);
        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        // The fragment opened by this click is the one on top.
        click(settings.findViewById(R.id.rl_account_guanli));
        return top(settings).getView();
    }

    @Test
    public void unbindShowsTheNotBoundPanelAndForgetsTheName() {
        View account = openGameAccount("13800000001", "123456");
        assertTrue(texts(account).contains("LuckyCat"));
        // A bound user does not see the not-bound panel.
        assertEquals(View.GONE, account.findViewById(R.id.rl_no_bangding).getVisibility());

        click(account.findViewById(R.id.tv_jiechu));
        // The panel appears and the name goes away on the click itself.
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_no_bangding).getVisibility());
        assertFalse(texts(account).contains("LuckyCat"));
        // The local name becomes an empty string, not null.
        assertEquals("", UserModel.getInstance().getPubgName());
        waitForReplies();
        // A fresh sign-in after the replies have landed proves the server forgot the name as well.
        signIn("13800000001", "123456");
        assertTrue(UserModel.getInstance().getPubgName() == null || UserModel.getInstance().getPubgName().isEmpty());
    }

    @Test
    public void userWithoutGameNameSeesTheNotBoundPanel() {
        View account = openGameAccount("13800000002", "654321");
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_no_bangding).getVisibility());
        // The change-account panel stays hidden when there is no name.
        assertEquals(View.GONE, account.findViewById(R.id.rl_change_account).getVisibility());
    }
}
