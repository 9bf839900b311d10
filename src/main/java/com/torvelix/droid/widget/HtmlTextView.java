package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * TextView that shows html with its images. Each img src is an address that Universal Image Loader
 * (initialised by the caller) fetches, and the text is laid out again when an image arrives. Images
 * wider than the view are scaled to its width.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, boolean useLocalDrawables) {
        setText(Html.fromHtml(html == null ? "" : html, new UrlImageGetter(), null));
    }

    private void fitBounds(Drawable drawable, int width, int height) {
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
    }

    private class UrlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            final UrlDrawable placeholder = new UrlDrawable();
            if (!ImageLoader.getInstance().isInited()) {
                return placeholder;
            }
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) return;
                    placeholder.drawable = new BitmapDrawable(getResources(), loadedImage);
                    fitBounds(placeholder.drawable, loadedImage.getWidth(), loadedImage.getHeight());
                    placeholder.setBounds(placeholder.drawable.getBounds());
                    // the spans keep the placeholder; setting the text again re-measures it
                    setText(getText());
                }
            });
            return placeholder;
        }
    }

    /**
     * Stands in the text for an image until it has loaded, then draws it.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
