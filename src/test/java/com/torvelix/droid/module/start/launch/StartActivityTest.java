/*
 * Checks where the launch screen sends the user: to HunheLoginActivity on a first run, and to
 * MainActivity when login details were saved. In both cases the test only builds StartActivity and
 * follows the activity it starts.
 */
package com.torvelix.droid.module.start.launch;

import com.torvelix.droid.JobSupport;
import com.torvelix.droid.config.BaseUrlManager;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends JobSupport {

    @Test
    public void firstRunLandsOnLogin() {
        // The line list is seeded with one local address other than the mock server's, so the
        // assertion below can tell it was replaced.
        BaseUrlManager.saveBaseUrlList(java.util.Collections.singletonList("http://127.0.0.1:1/"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        next(start, HunheLoginActivity.class);
        // the line list downloaded from the assets address made this server's line current
        assertEquals(server.getBaseUrl(), BaseUrlManager.getBaseUrl());
        assertTrue(start.isFinishing());
    }

    @Test
    public void savedLoginLandsOnMain() {
        // Saved credentials for account 1 let StartActivity sign in by itself, and writeToCache
        // stores them before the activity is built.
        AccountModel.getInstance().setLoginType(1);
        AccountModel.getInstance().setLoginName("13800000001");
        AccountModel.getInstance().setLoginPwd("123456");
        AccountModel.getInstance().writeToCache();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MainActivity main = next(start, MainActivity.class);
        assertEquals("老王", UserModel.getInstance().getNickname());
        // A non-empty session id shows the sign-in request really completed.
        assertTrue(AccountModel.getInstance().getSessionId().length() > 0);
        android.support.v4.app.FragmentTabHost tabs = main.findViewById(com.lx.box.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
    }
}
