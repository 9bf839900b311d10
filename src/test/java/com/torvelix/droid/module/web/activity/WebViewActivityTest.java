/*
 * Checks that Navigator.startWebView with a WebEntity opens WebViewActivity holding a WebFragment.
 * The entity's title must show in the title bar, the right-hand image must not be visible, exactly
 * the given URL must be loaded, and the left title button must finish the activity. A bare
 * Robolectric Activity is the starting point, so no sign-in is involved.
 */
package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.web.fragment.WebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends JobSupport {

    @Test
    public void theGivenPageIsShownAsItIsUnderItsTitleAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.getBaseUrl() + "article/page/3";
        Navigator.startWebView(from, new WebEntity("我的文章页", url));
        WebViewActivity web = next(from, WebViewActivity.class);
        assertTrue(top(web) instanceof WebFragment);
        assertEquals("我的文章页", ((TextView) web.findViewById(R.id.base_title_text)).getText().toString());
        // Not VISIBLE accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, web.findViewById(R.id.base_title_right_image).getVisibility());
        // The URL must match exactly with nothing appended, unlike the share screen, which adds
        // /is_qr/1.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_url)).getLastLoadedUrl());
        click(web.findViewById(R.id.base_title_left));
        assertTrue(web.isFinishing());
    }
}
