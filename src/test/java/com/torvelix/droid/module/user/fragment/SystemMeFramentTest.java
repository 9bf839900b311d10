/*
 * Tests the settings screen for a signed-in user: it must show its title and the nickname, report
 * the cache size in KB and clear it, and open account management. It must also switch accounts
 * through the login screen. A cache file is written before settings opens so there is something to
 * measure and delete. The switch is checked both in AccountModel and on the me tab of the new
 * MainActivity.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.account.fragment.HunheLoginActivityTest;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.JobSupport;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemMeFramentTest extends JobSupport {

    @Test
    public void settingsShowUserAndCacheAndOpenTheirScreens() throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        // 50 KB is written into the cache dir before settings opens, so the size label has a
        // non-zero amount and clearing has a file to delete.
        FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "leftover.bin"));
        out.write(new byte[50 * 1024]);
        out.close();

        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        assertTrue(top(settings) instanceof SystemMeFrament);
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("设置", "老王")));
        TextView size = settings.findViewById(R.id.tv_clear);
        // Only the KB suffix is checked, with the text as the failure message, since the exact
        // size depends on whatever else is in the cache.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));

        // After clearing, the label must read "0K" and the cache directory must be empty, so the
        // click has to delete files and not just reset the text.
        click(settings.findViewById(R.id.rl_clear));
        assertEquals("0K", size.getText().toString());
        assertEquals(0, main.getCacheDir().list().length);

        click(settings.findViewById(R.id.rl_account_guanli));
        assertTrue(top(settings) instanceof AccountGuanliFragment);
        // Pops the management fragment so the settings rows are back on top for the next click.
        settings.getSupportFragmentManager().popBackStackImmediate();

        click(settings.findViewById(R.id.rl_change_account));
        HunheLoginActivity login = next(settings, HunheLoginActivity.class);
        // Signs in as the second account using the login test's helper; a new MainActivity must
        // follow.
        HunheLoginActivityTest.signIn(login, "13800000002", "654321");
        MainActivity second = next(login, MainActivity.class);
        assertEquals("13800000002", AccountModel.getInstance().getLoginName());
        ((FragmentTabHost) second.findViewById(R.id.tabhost)).setCurrentTab(3);
        waitUntil("小李 on the me tab", () -> "小李".equals(((TextView) second.findViewById(R.id.tv_account_name)).getText().toString()));
    }
}
