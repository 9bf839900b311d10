package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.web.fragment.ShareWebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends JobSupport {

    @Test
    public void webEntityPageIsShownWithItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.getBaseUrl() + "share/match/2";
        Navigator.startWebView(from, new WebEntity("本局战绩", url));
        WebViewActivity web = next(from, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container) instanceof ShareWebFragment);
        assertTrue(texts(web.getWindow().getDecorView()).contains("本局战绩"));
        assertEquals(url + "/is_qr/1", shadowOf((WebView) web.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void titleBackGoesBackInThePageThenCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startWebView(from, new WebEntity("本局战绩", server.getBaseUrl() + "share/match/2"));
        WebViewActivity web = next(from, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = web.findViewById(R.id.wv_url);
        shadowOf(page).setCanGoBack(true);
        web.findViewById(R.id.base_title_left).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(page).setCanGoBack(false);
        web.findViewById(R.id.base_title_left).performClick();
        assertTrue(web.isFinishing());
    }
}
