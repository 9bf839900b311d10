// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.extra.IRefreshView, written from this
// app's callers: a header or footer view and the refresh states it shows.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public interface IRefreshView {
    View getView();

    /** A new pull starts. */
    void onReset(SmoothRefreshLayout layout);

    void onRefreshBegin(SmoothRefreshLayout layout);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);
}
