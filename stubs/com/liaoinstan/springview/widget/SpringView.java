// Stand-in for SpringView's com.liaoinstan.springview.widget.SpringView, written from this app's
// callers: wraps one scrolling child (from the layout). Pulling down at the child's top past the
// header's height calls OnFreshListener.onRefresh; pulling up at its end past the footer's height
// calls onLoadmore. The header or footer stays shown until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    /** How the header moves; both types here move header and content together. */
    public enum Type {
        OVERLAP, FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, and the changes of state it shows. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** upORdown: true once pulled past the height that triggers, false when back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;
    private ValueAnimator animator;

    private int state = IDLE;
    /** Visible pull distance: positive shows the header, negative the footer. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean dragDown;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    /** Opens the header and calls onRefresh, as a pull would. */
    public void callFresh() {
        if (header == null || state != IDLE) {
            return;
        }
        startFresh();
    }

    /** Ends a refresh or load: the header or footer closes. */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING) {
            header.onFinishAnim();
        } else if (state == LOADING) {
            footer.onFinishAnim();
        }
        state = IDLE;
        animateTo(0);
    }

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
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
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
                updateLimit();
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
        return dragDown ? header != null && !contentView.canScrollVertically(-1)
                : footer != null && !contentView.canScrollVertically(1);
    }

    private void updateLimit() {
        boolean past = offset > 0 ? offset >= headerView.getMeasuredHeight()
                : offset < 0 && -offset >= footerView.getMeasuredHeight();
        if (past != pastLimit) {
            pastLimit = past;
            if (offset > 0) {
                header.onLimitDes(headerView, past);
            } else if (offset < 0) {
                footer.onLimitDes(footerView, past);
            }
        }
    }

    private void release() {
        boolean past = pastLimit;
        pastLimit = false;
        if (past && offset > 0) {
            startFresh();
        } else if (past && offset < 0) {
            state = LOADING;
            animateTo(-footerView.getMeasuredHeight());
            footer.onStartAnim();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private void startFresh() {
        state = REFRESHING;
        animateTo(headerView.getMeasuredHeight());
        header.onStartAnim();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void setOffset(float value) {
        offset = value;
        scrollTo(0, (int) -value);
    }

    private void animateTo(float target) {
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
