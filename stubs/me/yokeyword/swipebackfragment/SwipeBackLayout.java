/*
 * Stand-in for SwipeBackLayout of the SwipeBackFragment library (me.yokeyword.swipebackfragment),
 * which is not served for the support library. Written from this project's calls only: a frame
 * that lets the user drag its content away from an edge to close the Activity or Fragment it wraps.
 */
package me.yokeyword.swipebackfragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    /**
     * How far from the edge a drag may start: MIN a thin strip, MED half the width.
     */
    public enum EdgeLevel {
        MIN, MED
    }

    /** Share of the width past which a released drag closes the page. */
    private static final float CLOSE_FRACTION = 0.3f;
    private static final int MIN_EDGE_DP = 20;
    private static final int CLOSE_VELOCITY_DP = 400;

    private int edgeOrientation = EDGE_LEFT;
    private EdgeLevel edgeLevel = EdgeLevel.MIN;
    private boolean enable = true;

    private SwipeBackActivity activity;
    private SwipeBackFragment fragment;
    private View content;

    private final int touchSlop;
    private final float density;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int dragEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setEdgeOrientation(int orientation) {
        edgeOrientation = orientation;
    }

    void setEdgeLevel(EdgeLevel level) {
        edgeLevel = level;
    }

    void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Puts this layout between the Activity's decor view and its content. */
    void attachToActivity(SwipeBackActivity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Wraps the Fragment's view; a new view replaces the old one when the view is made again. */
    void attachToFragment(SwipeBackFragment fragment, View view) {
        this.fragment = fragment;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        addView(view);
        content = view;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean canSwipe() {
        if (!enable || content == null) {
            return false;
        }
        if (activity != null) {
            return activity.swipeBackPriority();
        }
        // The root fragment of a screen leaves the gesture to its Activity.
        FragmentManager manager = fragment.getFragmentManager();
        return manager != null && manager.getBackStackEntryCount() > 0;
    }

    private int edgeSize() {
        int width = getWidth();
        switch (edgeLevel) {
            case MED:
                return width / 2;
            default:
                return (int) (MIN_EDGE_DP * density);
        }
    }

    private int edgeAt(float x) {
        int size = edgeSize();
        if ((edgeOrientation & EDGE_LEFT) != 0 && x <= size) {
            return EDGE_LEFT;
        }
        if ((edgeOrientation & EDGE_RIGHT) != 0 && x >= getWidth() - size) {
            return EDGE_RIGHT;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                return checkDragStart(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                // Taken even off the edge, so a tap never reaches a page lying underneath.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (dragging || checkDragStart(ev)) {
                    float dx = ev.getX() - downX;
                    float offset = dragEdge == EDGE_LEFT ? Math.max(0, dx) : Math.min(0, dx);
                    content.setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(ev);
                if (dragging) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                dragging = false;
                dragEdge = 0;
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        dragEdge = canSwipe() ? edgeAt(downX) : 0;
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        trackVelocity(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (dragEdge == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        float toward = dragEdge == EDGE_LEFT ? dx : -dx;
        if (toward > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void release(boolean up) {
        float offset = content.getTranslationX();
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = dragEdge == EDGE_LEFT ? velocityTracker.getXVelocity() : -velocityTracker.getXVelocity();
        boolean close = up && (Math.abs(offset) > getWidth() * CLOSE_FRACTION || velocity > CLOSE_VELOCITY_DP * density);
        if (close) {
            float target = dragEdge == EDGE_LEFT ? getWidth() : -getWidth();
            content.animate().translationX(target).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    content.animate().setListener(null);
                    close();
                }
            }).start();
        } else {
            content.animate().translationX(0).setDuration(200).setListener(null).start();
        }
    }

    private void close() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            content.setTranslationX(0);
        } else {
            FragmentActivity host = fragment.getActivity();
            if (host != null) {
                host.finish();
            }
        }
    }
}
