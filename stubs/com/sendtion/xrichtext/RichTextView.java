// Stand-in for XRichText's RichTextView (com.sendtion.xrichtext.RichTextView): shows a post as a
// column of text blocks and images (loaded with Glide), an image optionally clickable.
// Written from this app's callers.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class RichTextView extends ScrollView {

    private final LinearLayout allLayout;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Removes every text block and image.
     */
    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    /**
     * The number of blocks, i.e. the index that appends.
     */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        int padding = dp(8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLineSpacing(0, 1.2f);
        textView.setText(text);
        allLayout.addView(textView, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds an image (a URL or a file path) at full width; the listener, when given, gets its taps.
     */
    public void addImageViewAtIndex(int index, String imagePath, View.OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = dp(4);
        imageView.setPadding(0, padding, 0, padding);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // decoded for the screen's width at the picture's own aspect, not for the empty view's height
        Glide.with(getContext()).load(imagePath)
                .override(getResources().getDisplayMetrics().widthPixels, Target.SIZE_ORIGINAL).into(imageView);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
