/*
 * A manual launch harness. It points the app's host properties at a given server URL, starts the
 * launcher Activity and polls for the Activity it starts next. If one appears, it brings that
 * Activity up; either way it prints the visible texts of the screen it ended on.
 */
package com.torvelix.droid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.module.start.launch.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: launches the launcher Activity in Robolectric against a server already
 * running at -Dserver.url, and prints the screen it lands on. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.Host.class, RealTabHost.Spec.class, LiteralAddressOnly.class})
public class StartRun {
    @Test
    public void start() throws Exception {
        // This default is used when -Dserver.url is not given.
        String url = System.getProperty("server.url", "http://127.0.0.1:8080/");
        for (String key : new String[]{AppConfig.ASSETS_HOST, AppConfig.UPLOAD_HOST, AppConfig.WAP_HOST}) {
            System.setProperty(key, url);
        }
        System.setProperty(AppConfig.OSS_ENDPOINT, url.replace("127.0.0.1", "localhost").replaceAll("/$", ""));
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        // Runs up to 1500 passes with a 10 ms sleep in each, about 15 s plus looper time, and
        // stops at the first started Activity.
        for (int i = 0; i < 1500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(start).getNextStartedActivity();
            Thread.sleep(10);
        }
        if (next == null) {
            System.out.println("still on the start screen: " + JobSupport.texts(start.getWindow().getDecorView()));
            return;
        }
        // The class comes from the started intent's component, so whichever Activity the launcher
        // chose is built, with that same intent.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landed = Robolectric.buildActivity(cls, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("landed on " + cls.getSimpleName() + ": " + JobSupport.texts(landed.getWindow().getDecorView()));
    }
}
