/*
 * Opens a community post's third picture in PhotoBrowserActivity and moves the pager to the second
 * picture. Once all three pages have pictures, it presses save. It then checks that exactly one
 * file was added to the public Pictures folder and that it is the shown picture. To tell which
 * picture was saved, it compares a background colour against the two seed images the server holds.
 */
package com.torvelix.droid.module.photo.activity;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.module.home.fragment.CommunityFragmentTest;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PhotoBrowserActivityTest extends JobSupport {

    @Test
    public void aRowsPictureOpensTheBrowserThereAndSaveKeepsTheShownOne() throws Exception {
        MainActivity main = CommunityFragmentTest.signIn();
        CommunityFragmentTest.openCommunity(main);
        CommunityFragmentTest.titles(main, 0, 3);
        RecyclerView list = CommunityFragmentTest.list(main, 0);
        list.scrollToPosition(2);
        settle();
        tap(CommunityFragmentTest.row(list, "分享几张截图").findViewById(R.id.iv_post_six));
        final PhotoBrowserActivity photos = next(main, PhotoBrowserActivity.class);
        final TextView order = photos.findViewById(R.id.photoOrderTv);
        // The tapped image view opens the browser on the last of three pictures.
        assertEquals("3/3", order.getText().toString());

        final ViewPager pager = photos.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        settle();
        assertEquals("2/3", order.getText().toString());
        // With the pager on the middle page, all three pages exist as children, so loaded reaches
        // 3 only when every page has a drawable.
        waitUntil("the pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                int loaded = 0;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    loaded += ((ImageView) pager.getChildAt(i)).getDrawable() != null ? 1 : 0;
                }
                return loaded == 3;
            }
        });

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final int before = saved(pictures);
        tap(photos.findViewById(R.id.saveTv));
        waitUntil("保存成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(before + 1, saved(pictures));
        int shown = background(ImageIO.read(newest(pictures)));
        int second = background(ImageIO.read(new ByteArrayInputStream(server.getObject("upload-bucket/bbs/seed/3-2.png"))));
        int third = background(ImageIO.read(new ByteArrayInputStream(server.getObject("upload-bucket/bbs/seed/3-3.png"))));
        // The saved file's background is closer to picture 2 than to picture 3, so the shown page
        // was saved rather than the tapped one.
        assertTrue(distance(shown, second) < distance(shown, third));
    }

    private static int saved(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet; that counts as zero files.
        return files == null ? 0 : files.length;
    }

    private static File newest(File dir) {
        File newest = null;
        for (File f : dir.listFiles()) {
            // Keeps the file whose name sorts last, which is the newest only if saved names sort
            // in saving order.
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) {
                newest = f;
            }
        }
        assertNotNull(newest);
        return newest;
    }

    /** The colour a little inside the top left corner (the picture's background). */
    private static int background(BufferedImage image) {
        // One twentieth in from each edge; in a 400 by 300 image that is pixel (20, 15).
        return image.getRGB(image.getWidth() / 20, image.getHeight() / 20);
    }

    private static int distance(int a, int b) {
        int d = 0;
        // Shifts 0, 8 and 16 take the blue, green and red bytes, leaving out alpha, so the result
        // is 0 to 765. For 0xFF102030 and 0xFF102040 the distance is 16.
        for (int shift = 0; shift < 24; shift += 8) {
            d += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
        }
        return d;
    }
}
