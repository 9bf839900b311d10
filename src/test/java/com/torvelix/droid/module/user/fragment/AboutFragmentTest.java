/*
 * Goes from settings to the about screen and waits until the text from the server's reply appears.
 * It then checks that the heading, version and contact number are among the shown texts.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.v4.app.Fragment;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.JobSupport;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

public class AboutFragmentTest extends JobSupport {

    @Test
    public void aboutShowsVersionCompanyAndContact() {
        MainActivity main = signIn("13800000001", "123456");
        Navigator.startSetting(main);
        CommonActivity settings = next(main, CommonActivity.class);
        click(settings.findViewById(R.id.rl_about_me));
        final Fragment about = top(settings);
        // The app name is used as the sign that the reply has been shown.
        waitUntil("about's reply", () -> texts(about.getView()).contains("吃鸡战绩助手"));
        List<String> shown = texts(about.getView());
        // The list of shown texts is the failure message, so a miss shows what was there.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("关于我们", "V1.0", "800012345")));
    }
}
