/*
 * Opens WebviewFromCapture from a bare Activity and checks that a long press on its web view
 * offers to save an image only when the hit is an image. Robolectric has no web engine, so the
 * test fetches the generated page with OkHttp to learn the picture's address. It then sets the
 * hit-test result by hand and calls the view's long-click listener directly. The saved bytes are
 * captured through a stream registered for the first images content URI.
 */
package com.torvelix.droid.module.home.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.web.activity.WebviewFromCapture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebEatFragmentTest extends JobSupport {

    private static WebView openWapPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startWebviewCapture(from);
        WebviewFromCapture capture = next(from, WebviewFromCapture.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper first lets the started activity create its views, so the web view
        // is found.
        return capture.findViewById(R.id.wv_url);
    }

    /** A long press as the web engine hands it on (Robolectric has no engine): to the view's long-click listener. */
    private static boolean longPress(WebView web) {
        // Fails with a NullPointerException if no long-click listener is set. The result tells
        // whether the listener consumed the press.
        return shadowOf(web).getOnLongClickListener().onLongClick(web);
    }

    /** What the page shows once its form is sent: the address of the made picture. */
    private static String pictureOnPage(String page) throws Exception {
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        // Takes the first img tag's src. When there is none, the whole page is the failure
        // message.
        Matcher img = Pattern.compile("<img[^>]* src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, img.find());
        return img.group(1);
    }

    @Test
    public void wapPageImageIsSavedOnLongPress() throws Exception {
        WebView web = openWapPage();
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "wap/generate", page);
        // The query parameters make the server render a picture, and the hit result points at that
        // picture as an image.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                pictureOnPage(page + "?name=LuckyCat&kill=9&friend1=Bob")));

        // what is written to the pictures store's first picture (its ids start at 1)
        final ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(web.getContext().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        assertTrue(longPress(web));
        // The saved picture is expected to be 720 pixels wide.
        assertEquals(720, EatFragmentTest.confirmSave(saved).getWidth());
    }

    @Test
    public void longPressOffAnImageOffersNoSave() {
        WebView web = openWapPage();
        // A link hit is not an image, so the press should be consumed without any save dialog.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
                server.getBaseUrl() + "wap/generate"));
        assertTrue(longPress(web));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
