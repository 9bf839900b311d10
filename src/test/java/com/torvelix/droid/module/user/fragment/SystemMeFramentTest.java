package com.torvelix.droid.module.user.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.activity.AccountActivity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.user.UserSupport;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemMeFramentTest extends UserSupport {

    @Test
    public void settingsShowUserAndCacheAndOpenTheirScreens() throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "leftover.bin"));
        out.write(new byte[50 * 1024]);
        out.close();

        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        assertTrue(top(settings) instanceof SystemMeFrament);
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("设置", "老王")));
        TextView size = settings.findViewById(R.id.tv_clear);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));

        click(settings.findViewById(R.id.rl_clear));
        assertEquals("0K", size.getText().toString());
        assertEquals(0, main.getCacheDir().list().length);

        click(settings.findViewById(R.id.rl_about_me));
        final Fragment about = top(settings);
        assertTrue(about instanceof AboutFragment);
        waitUntil("about's reply", () -> texts(about.getView()).contains("800012345"));
        settings.getSupportFragmentManager().popBackStackImmediate();

        click(settings.findViewById(R.id.rl_account_guanli));
        assertTrue(top(settings) instanceof AccountGuanliFragment);
        settings.getSupportFragmentManager().popBackStackImmediate();

        click(settings.findViewById(R.id.rl_change_account));
        next(settings, AccountActivity.class);
    }
}
