// Stand-in for the card gallery's SpeedRecyclerView (com.view.jameson.library.SpeedRecyclerView):
// a RecyclerView whose flings are slowed, so a swipe moves the cards about one at a time.
// Written from this app's callers.
package com.view.jameson.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {

    private static final float FLING_SCALE = 0.5f;
    private static final int FLING_MAX_DP = 2000;

    public SpeedRecyclerView(Context context) {
        this(context, null);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(slow(velocityX), slow(velocityY));
    }

    private int slow(int velocity) {
        int max = (int) (FLING_MAX_DP * getResources().getDisplayMetrics().density);
        int slowed = (int) (velocity * FLING_SCALE);
        return Math.max(-max, Math.min(max, slowed));
    }
}
