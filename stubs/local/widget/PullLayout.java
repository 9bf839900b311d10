// Part of the stand-ins (no library of its own): the pull engine that the stand-ins of SpringView
// and SmoothRefreshLayout share. Wraps one scrolling child (from the layout) with a header above it
// and a footer below; pulling at the child's top or end moves them by half the finger's travel, and
// what a release begins is left to the stand-in.
package local.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public abstract class PullLayout extends ViewGroup {

    protected static final int IDLE = 0;
    protected static final int REFRESHING = 1;
    protected static final int LOADING = 2;

    private final int touchSlop;
    private View headerView;
    private View footerView;
    private View contentView;
    private ValueAnimator animator;

    protected int state = IDLE;
    /** Visible pull distance: positive shows the header, negative the footer. */
    protected float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean dragDown;

    protected PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts view in place of the header's view (top) or the footer's. */
    protected void setEdgeView(boolean top, View view) {
        View old = top ? headerView : footerView;
        if (old != null) {
            removeView(old);
        }
        if (top) {
            headerView = view;
        } else {
            footerView = view;
        }
        addView(view);
    }

    /** The header's view (top) or the footer's; null until set. */
    protected View edgeView(boolean top) {
        return top ? headerView : footerView;
    }

    /** Whether the pull has reached the height of the header or footer it shows. */
    protected boolean pastEdge() {
        return offset > 0 ? offset >= headerView.getMeasuredHeight()
                : offset < 0 && -offset >= footerView.getMeasuredHeight();
    }

    /** A pull toward the header (down) or the footer may start; false stops it. */
    protected boolean startPull(boolean down) {
        return true;
    }

    /** After each step of a pull. */
    protected void onPull() {
    }

    /** The finger has let go of a pull. */
    protected abstract void release();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child == headerView || child == footerView;
            child.measure(width, MeasureSpec.makeMeasureSpec(edge ? 0 : getMeasuredHeight(),
                    edge ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (child == footerView) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartDrag(ev.getY() - downY);
                    lastY = ev.getY();
                    return true;
                }
                // Half the finger's travel, and never past the start on the other side.
                float next = offset + (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                setOffset(dragDown ? Math.max(next, 0) : Math.min(next, 0));
                onPull();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canStartDrag(float dy) {
        if (state != IDLE || contentView == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        dragDown = dy > 0;
        return edgeView(dragDown) != null && !contentView.canScrollVertically(dragDown ? -1 : 1)
                && startPull(dragDown);
    }

    private void setOffset(float value) {
        offset = value;
        scrollTo(0, (int) -value);
    }

    protected void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
