// Stand-in for BRVAH 2.x's com.chad.library.adapter.base.listener.OnItemClickListener (with the
// SimpleClickListener it extends), written from this app's callers: added to a RecyclerView with
// addOnItemTouchListener, it turns a tap on a data row into onItemClick, or into onItemChildClick
// when the tap falls on a child registered with BaseViewHolder.addOnClickListener. Positions count
// data rows only (headers are left out); taps on header and footer rows are ignored.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    /** A tap on a row outside its registered children. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    /** A tap on a registered child; view is that child. */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(event);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(MotionEvent e) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        int type = holder.getItemViewType();
        int position = holder.getAdapterPosition();
        if (!(holder instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION
                || type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = itemView.findViewById(id);
            if (child != null && child.isShown() && isUnder(child, e)) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onItemClick(adapter, itemView, position);
    }

    /** Whether the event, in RecyclerView coordinates, falls inside the given descendant. */
    private boolean isUnder(View child, MotionEvent e) {
        float left = 0;
        float top = 0;
        View view = child;
        while (view != recyclerView) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            left += view.getLeft() + view.getTranslationX() - ((View) parent).getScrollX();
            top += view.getTop() + view.getTranslationY() - ((View) parent).getScrollY();
            view = (View) parent;
        }
        return e.getX() >= left && e.getX() < left + child.getWidth()
                && e.getY() >= top && e.getY() < top + child.getHeight();
    }
}
