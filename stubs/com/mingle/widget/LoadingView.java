// Stand-in for ShapeLoading (com.mingle.widget.LoadingView): a shape that jumps and changes
// (circle, square, triangle) above a loading text, animating while shown. Written from this app's
// callers.
package com.mingle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingView extends LinearLayout {

    private final ShapeView shapeView;
    private final TextView loadTextView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to LinearLayout here; the library's LoadingView reads its loading
     * text from a layout attribute, which this stub ignores, so the text comes only from
     * setLoadingText.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        shapeView = new ShapeView(context);
        addView(shapeView, new LayoutParams((int) (40 * density), (int) (80 * density)));
        loadTextView = new TextView(context);
        loadTextView.setTextColor(Color.DKGRAY);
        loadTextView.setGravity(Gravity.CENTER);
        addView(loadTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingText(CharSequence loadText) {
        loadTextView.setText(loadText);
    }

    /**
     * Shows the view and starts the shape falling and jumping, from its first shape.
     */
    public void freeFall() {
        setVisibility(VISIBLE);
        shapeView.restart();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (shapeView != null) {
            shapeView.update();
        }
    }

    /**
     * Draws the jumping shape and its shadow; the shape changes each time it lands.
     */
    private static class ShapeView extends View {
        private static final int[] COLORS = {0xFFE84E40, 0xFF5677FC, 0xFFFFC107};
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private ValueAnimator jump;
        private float height;
        private int shape;

        ShapeView(Context context) {
            super(context);
        }

        void restart() {
            stop();
            shape = 0;
            update();
        }

        void update() {
            if (isAttachedToWindow() && isShown()) {
                start();
            } else {
                stop();
            }
        }

        private void start() {
            if (jump != null) {
                return;
            }
            jump = ValueAnimator.ofFloat(0f, 1f, 0f);
            jump.setDuration(1000);
            jump.setRepeatCount(ValueAnimator.INFINITE);
            jump.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    height = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            jump.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(android.animation.Animator animation) {
                    shape = (shape + 1) % 3;
                }
            });
            jump.start();
        }

        private void stop() {
            if (jump != null) {
                jump.cancel();
                jump = null;
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            update();
        }

        @Override
        protected void onDetachedFromWindow() {
            stop();
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float size = w * 0.6f;
            float shadowY = getHeight() - size * 0.15f;
            float top = (getHeight() - size * 1.5f) * (1f - height);
            float left = (w - size) / 2f;
            paint.setColor(0x33000000);
            float shadow = size * (0.3f + 0.7f * (1f - height)) / 2f;
            canvas.drawOval(w / 2f - shadow, shadowY - size * 0.08f, w / 2f + shadow, shadowY + size * 0.08f, paint);
            paint.setColor(COLORS[shape]);
            if (shape == 0) {
                canvas.drawCircle(w / 2f, top + size / 2f, size / 2f, paint);
            } else if (shape == 1) {
                canvas.drawRect(left, top, left + size, top + size, paint);
            } else {
                path.reset();
                path.moveTo(w / 2f, top);
                path.lineTo(left + size, top + size);
                path.lineTo(left, top + size);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }
}
