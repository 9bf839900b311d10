/*
 * Tests the match-sharing screen. It loads the given URL with /is_qr/1 appended, and the local
 * server's page for that URL carries the QR text. The share panel opens from the title image, each
 * platform button reaches the share listener, and the back arrow hides the panel. The DrawnPage
 * shadow makes WebView.capturePicture return a white picture of the static width and height, reset
 * before every test, so a test can set width to 0 to get an empty capture. Share outcomes are read
 * back from the log under the tags "plat" and "throw".
 */
package com.torvelix.droid.module.web.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.web.activity.ShareWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShareWebFragmentTest.DrawnPage.class)
public class ShareWebFragmentTest extends JobSupport {

    /** The web engine's picture of the whole page (Robolectric has no engine): blank, the size the page was drawn at. */
    @Implements(WebView.class)
    public static class DrawnPage extends ShadowWebView {
        /**
         * Static because Robolectric creates the shadow itself; tests set these to choose the
         * captured size, and pageDrawn resets them to 720 by 1600.
         */
        static int width;
        static int height;

        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            // If either side is 0, the Picture is returned without recording, so its width and
            // height stay 0.
            if (width > 0 && height > 0) {
                picture.beginRecording(width, height).drawColor(Color.WHITE);
                picture.endRecording();
            }
            return picture;
        }
    }

    @Before
    public void pageDrawn() {
        DrawnPage.width = 720;
        DrawnPage.height = 1600;
    }

    /**
     * Starts the share screen from a bare Activity with the title 战绩分享 and returns the
     * ShareWebViewActivity that follows.
     */
    private static ShareWebViewActivity openMatch(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startShareWebView(from, new WebEntity("战绩分享", url));
        return next(from, ShareWebViewActivity.class);
    }


    /** What the fragment's share listener was told. */
    private static List<String> shareResults() {
        // Keeps only messages under the tags "plat" and "throw", in log order, so an expected list
        // also checks the order of the taps.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("plat") || item.tag.equals("throw")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    @Test
    public void matchPageIsSharedAndThePanelCloses() throws Exception {
        String match = server.getBaseUrl() + "share/match/1";
        ShareWebViewActivity share = openMatch(match);
        WebView web = share.findViewById(R.id.wv_url);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertEquals(match + "/is_qr/1", loaded);
        // Fetches the loaded URL over real HTTP from the local server, since the shadow WebView
        // renders nothing; the page text is the failure message.
        String page = new OkHttpClient().newCall(new Request.Builder().url(loaded).build()).execute().body().string();
        assertTrue(page, page.contains("扫码查看更多战绩"));
        assertTrue(texts(share.getWindow().getDecorView()).contains("战绩分享"));

        View panel = share.findViewById(R.id.rl_visable);
        click(share.findViewById(R.id.base_title_right_image));
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(share.findViewById(R.id.ll_qq));
        click(share.findViewById(R.id.ll_wenxin));
        click(share.findViewById(R.id.ll_friend_share));
        // One entry per button, in the order tapped; a failed share would log under "throw" and
        // break the match.
        assertEquals(java.util.Arrays.asList("platformQQ", "platformWEIXIN", "platformWEIXIN_CIRCLE"), shareResults());

        click(share.findViewById(R.id.iv_go_back));
        // Idles the main looper for one second of virtual time so delayed work has run before the
        // GONE check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void pageNotDrawnYetIsCapturedAgainOnTheNextTap() {
        // Width 0 makes capturePicture return an empty picture, so the first tap must report
        // nothing at all, neither a platform nor a throw.
        DrawnPage.width = 0;
        ShareWebViewActivity share = openMatch(server.getBaseUrl() + "share/match/1");
        click(share.findViewById(R.id.base_title_right_image));
        click(share.findViewById(R.id.ll_qq));
        settle();
        assertEquals(new ArrayList<String>(), shareResults());
        // With the width restored, a second QQ tap must capture again and report platformQQ
        // exactly once.
        DrawnPage.width = 720;
        click(share.findViewById(R.id.ll_qq));
        settle();
        assertEquals(java.util.Arrays.asList("platformQQ"), shareResults());
    }
}
