// Stand-in for the card gallery's CardAdapterHelper (com.view.jameson.library.CardAdapterHelper):
// sizes each card so one stands in the middle of the list with the neighbours' edges showing.
// Written from this app's callers; CardScaleHelper uses the same sizes.
package com.view.jameson.library;

import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {

    /** Gap between two cards, in dp. */
    static final int PAGE_PADDING_DP = 15;
    /** Width of a neighbour card that shows beside the middle one, in dp. */
    static final int SHOW_LEFT_CARD_WIDTH_DP = 15;

    /**
     * Makes a new card as wide as the list less the gaps and the neighbours' edges.
     */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int parentWidth = parent.getWidth();
        if (parentWidth == 0) {
            parentWidth = parent.getMeasuredWidth();
        }
        if (parentWidth == 0) {
            parentWidth = parent.getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = parentWidth - 2 * edge(itemView);
        itemView.setLayoutParams(params);
    }

    /**
     * Sets the card's margins: half a gap between cards, and room to center the first and last.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        if (!(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int halfGap = dp(itemView, PAGE_PADDING_DP) / 2;
        int left = position == 0 ? edge(itemView) : halfGap;
        int right = position == itemCount - 1 ? edge(itemView) : halfGap;
        params.setMargins(left, params.topMargin, right, params.bottomMargin);
        itemView.setLayoutParams(params);
    }

    static int edge(View view) {
        return dp(view, PAGE_PADDING_DP) + dp(view, SHOW_LEFT_CARD_WIDTH_DP);
    }

    static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
