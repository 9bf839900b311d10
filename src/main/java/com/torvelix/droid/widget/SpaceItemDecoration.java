/*
 * Adds a fixed bottom gap to each RecyclerView row except the last, converting the gap once from
 * dp to pixels in the constructor.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a 10dp gap below every row of a list except the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 10;
    private final int space;

    public SpaceItemDecoration(Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5 the gap is 15
        // px.
        this.space = (int) (SPACE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view with no adapter position, such as one being removed, gets no gap, and neither
        // does the final row by the state's count.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = space;
        }
    }
}
