/*
 * Stand-in for SwipeBackFragment of the SwipeBackFragment library (me.yokeyword.swipebackfragment),
 * which is not served for the support library. Written from this project's calls only: a support
 * Fragment whose view, wrapped by attachToSwipeBack, can be swiped away from an edge to pop it.
 */
package me.yokeyword.swipebackfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class SwipeBackFragment extends Fragment {
    private SwipeBackLayout swipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(getActivity());
    }

    protected View attachToSwipeBack(View view) {
        swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }
}
