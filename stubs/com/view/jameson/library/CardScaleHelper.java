// Stand-in for the card gallery's CardScaleHelper (com.view.jameson.library.CardScaleHelper):
// snaps a horizontal card list to the card in the middle, shrinks the cards beside it, keeps the
// current card's position and reports a newly selected card. Written from this app's callers.
package com.view.jameson.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    /** Height scale of a card one whole page away from the middle. */
    private static final float SIDE_SCALE = 0.9f;

    /**
     * Told when the list comes to rest on another card.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    private int currentItemPos;
    private int reportedPos = RecyclerView.NO_POSITION;

    /**
     * The card to show first; after attaching, scrolls to it.
     */
    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
        if (recyclerView != null) {
            scrollToCurrent();
        }
    }

    /**
     * The adapter position of the card nearest the middle of the list.
     */
    public int getCurrentItemPos() {
        return currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView, OnPageChangeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateCards();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                updateCards();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportPage();
                }
            }
        });
        scrollToCurrent();
    }

    private void scrollToCurrent() {
        final int target = currentItemPos;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                currentItemPos = target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int edge = CardAdapterHelper.edge(recyclerView);
                    int halfGap = CardAdapterHelper.dp(recyclerView, CardAdapterHelper.PAGE_PADDING_DP) / 2;
                    int offset = currentItemPos == 0 ? 0 : edge - halfGap;
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(currentItemPos, offset);
                } else if (layoutManager != null) {
                    layoutManager.scrollToPosition(currentItemPos);
                }
                reportPage();
            }
        });
    }

    private void updateCards() {
        int center = recyclerView.getWidth() / 2;
        int nearest = RecyclerView.NO_POSITION;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - center);
            float page = Math.max(1, child.getWidth());
            float ratio = Math.min(1f, distance / page);
            child.setScaleY(1f - (1f - SIDE_SCALE) * ratio);
            int position = recyclerView.getChildAdapterPosition(child);
            if (distance < nearestDistance && position != RecyclerView.NO_POSITION) {
                nearestDistance = distance;
                nearest = position;
            }
        }
        if (nearest != RecyclerView.NO_POSITION) {
            currentItemPos = nearest;
        }
    }

    private void reportPage() {
        if (listener != null && currentItemPos != reportedPos) {
            reportedPos = currentItemPos;
            listener.onPageSelected(currentItemPos);
        }
    }
}
