package com.torvelix.droid.keyboard;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports soft keyboard changes from height changes of android.R.id.content, measured against its
 * height at the first nonzero layout.
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ListenerHandler";
    // Height of the content view at the first layout
    private int maxHeight;
    // Height of the content view at the last layout
    private int lastHeight;

    private View contentView;
    private KeyboardCallback listener;

    public void setListener(KeyboardCallback listener) {
        this.listener = listener;
    }

    /**
     * With a null activity nothing is registered, so onGlobalLayout is never called.
     */
    public KeyboardListener(Activity activity) {
        if (activity == null) {
            return;
        }

        contentView = findContentView(activity);
        if (contentView != null) {
            registerListener();
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private void registerListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int visibleDisplayHeight = contentView.getHeight();
        // Not visible.
        if (visibleDisplayHeight == 0) {
            return;
        }

        boolean mustNotify = false;
        // If nothing has handled yet, just save the height of the content view.
        if (lastHeight == 0) {
            lastHeight = visibleDisplayHeight;
            maxHeight = visibleDisplayHeight;
        }
        // Otherwise, notify only if the size has changed.
        else if (lastHeight != visibleDisplayHeight) {
            mustNotify = true;
            lastHeight = visibleDisplayHeight;
        }

        // Something changed so we'll dispatch the event.
        if (mustNotify) {
            boolean active;
            int height = 0;
            // Returning to the first-seen height means the keyboard is hidden. Otherwise height is
            // the shrink, e.g. max 1800 and now 1100 gives 700. A view taller than maxHeight gives
            // a negative value.
            if (maxHeight == visibleDisplayHeight) {
                active = false;
            } else {
                active = true;
                height = maxHeight - visibleDisplayHeight;
            }

            // Changes seen before a listener is set are not replayed.
            if (listener != null) {
                listener.onKeyboardChanged(active, height);
            }
        }
    }

    public void removeListener() {
        if(contentView != null) {
            // removeOnGlobalLayoutListener exists only from API 16. On older versions the listener
            // stays registered.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ViewTreeObserver obs = contentView.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        }
    }

    public interface KeyboardCallback {
        void onKeyboardChanged(boolean active, int height);
    }
}
