/*
 * Opens article 1's detail page from main and checks its title, writer, view count, HTML-free body
 * and header picture, then leaves through the title bar. text reads a TextView by id. loaded
 * counts a picture only when Glide's bitmap drawable, not a placeholder, is in the ImageView.
 */
package com.torvelix.droid.module.tab.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InformationDetailsActivityTest extends JobSupport {

    static String text(InformationDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Whether Glide has put a picture it loaded (not the placeholder) in, possibly fading in. */
    static boolean loaded(Drawable drawable) {
        // During a fade-in the view holds a TransitionDrawable whose last layer is the incoming
        // picture, so that layer is tested.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }

    @Test
    public void detailsShowTitleWriterViewsBodyAndPicture() {
        MainActivity main = signIn();
        Navigator.startInformationDetails(main, "1");
        InformationDetailsActivity page = next(main, InformationDetailsActivity.class);
        waitUntil("the article", () -> text(page, R.id.tv_infor_title).length() > 0);
        assertEquals("新版本沙漠地图改动一览", text(page, R.id.tv_infor_title));
        assertEquals("情报组", text(page, R.id.tv_send_person));
        // The view count is not pinned; only its digits-only form is checked.
        assertTrue(text(page, R.id.tv_look).matches("\\d+"));
        String body = text(page, R.id.tv_neirong);
        // The body must contain the paragraph text without raw <p> tags, so the HTML was rendered
        // rather than shown as source.
        assertTrue(body, body.contains("1. 城区物资密度提高。") && !body.contains("<p>"));
        ImageView picture = page.findViewById(R.id.iv_infor_icon);
        // The picture loads apart from the text and needs its own wait.
        waitUntil("the header picture", () -> loaded(picture.getDrawable()));
        click(titleBar(page.getWindow().getDecorView(), "资讯详情"));
        assertTrue(page.isFinishing());
    }
}
