/*
 * Paints its text with a horizontal orange-to-red gradient across the view's width. The shader is
 * rebuilt on every size change, so the gradient follows the current width.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is painted with a left-to-right gradient, from orange to red.
 */
public class GradientTextView extends TextView {

    private static final int START_COLOR = 0xFFFFB400;
    private static final int END_COLOR = 0xFFFF4300;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width would make a degenerate gradient, so the shader is only set once the view
        // has a real width.
        if (w > 0) {
            // The gradient runs from x 0 to w along y 0, and CLAMP keeps the end colours beyond
            // those bounds.
            getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
    }
}
