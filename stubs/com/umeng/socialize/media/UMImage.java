// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share, from a bitmap or
// a drawable resource. Umeng is an outside social service; this is a plain stand-in.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = null;
        this.resId = resId;
    }

    /**
     * False when it was made from a null bitmap and no resource.
     */
    public boolean isValid() {
        return (bitmap != null && !bitmap.isRecycled()) || resId != 0;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "image " + bitmap.getWidth() + "x" + bitmap.getHeight();
        }
        return "image res 0x" + Integer.toHexString(resId);
    }
}
