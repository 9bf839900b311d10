/*
 * Puts HelpFragment into an otherwise empty FragmentActivity and checks that its list has five
 * rows, each showing its own picture. For each position it scrolls the row into place, waits for
 * its image view to get a picture, and compares one colour of that picture with one colour of the
 * matching drawable.
 */
package com.torvelix.droid.module.home.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives decoded bitmaps real pixel data, which the getPixel comparison below
 * needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpFragmentTest extends JobSupport {

    @Test
    public void fiveStepsShowTheirPictures() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpFragment()).commitNow();
        final RecyclerView list = host.findViewById(R.id.rv_help_list);
        assertEquals(5, list.getAdapter().getItemCount());
        int[] pictures = {R.drawable.help_one, R.drawable.help_two, R.drawable.help_three, R.drawable.help_four, R.drawable.help_five};
        for (int i = 0; i < pictures.length; i++) {
            list.scrollToPosition(i);
            // scrollToPosition only asks for a layout. Running the main looper performs it;
            // without that, the holder lookup on the next line can return null.
            shadowOf(Looper.getMainLooper()).idle();
            final ImageView step = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_help_num);
            waitUntil("step " + (i + 1) + "'s picture", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return glidePicture(step) != null;
                }
            });
            Bitmap expected = BitmapFactory.decodeResource(host.getResources(), pictures[i]);
            Bitmap picture = glidePicture(step);
            // The shown picture can differ in size from the resource bitmap, so one pixel stands
            // for each: the resource's top-left pixel against the picture's centre pixel. This
            // matches only when the picture has the same colour at both spots.
            assertEquals("step " + (i + 1), expected.getPixel(0, 0), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
    }
}
