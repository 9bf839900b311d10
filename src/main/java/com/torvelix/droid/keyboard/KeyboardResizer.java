/*
 * Resizes an activity's root content view so that it ends just above the soft keyboard. attach
 * creates an instance that registers a global layout listener on the first child of
 * android.R.id.content. On each layout pass, the visible window height plus the status bar height
 * is compared with the last value. When it changes, the child's layout height is set either to the
 * visible height or back to the full root height.
 */
package com.torvelix.droid.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    private Activity activity;
    private View contentView;
    private int statusBarHeight;
    private int visibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizer(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The content frame must already have a child, so attach has to run after setContentView;
        // otherwise the next line throws.
        contentView = content.getChildAt(0);
        statusBarHeight = getStatusBarHeight();
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardResizer(activity);
    }

    private void adjustContentHeight() {
        int height = computeVisibleHeight();
        if (height != visibleHeight) {
            int fullScreenHeight = contentView.getRootView().getHeight();
            int softKeyboardHeight = fullScreenHeight - height;
            // The keyboard counts as shown only when more than a quarter of the root height is
            // hidden. For example, with a root of 2000 and a visible height of 1200, 800 is
            // hidden, which is more than 500, so the height becomes 1200. With a visible height of
            // 1950 only 50 is hidden, so the height returns to 2000.
            if (softKeyboardHeight > fullScreenHeight / 4) {
                // keyboard is display
                contentParams.height = fullScreenHeight - softKeyboardHeight;
            } else {
                contentParams.height = fullScreenHeight;
            }
            contentView.requestLayout();
            // Stored after the change, so a layout pass that yields the same height makes no
            // further adjustment.
            visibleHeight = height;
        }
    }

    private int computeVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top + statusBarHeight;
    }

    private int getStatusBarHeight() {
        int height = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object object = c.newInstance();
            int resourceId = Integer.parseInt(c.getField("status_bar_height").get(object).toString());
            height = activity.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
