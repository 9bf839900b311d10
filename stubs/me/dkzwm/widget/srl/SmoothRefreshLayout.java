// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.SmoothRefreshLayout, written from this
// app's callers: wraps one scrolling child (from the layout). Pulling down at the child's top past
// the header's height, or autoRefresh, begins a refresh; pulling up at its end past the footer's
// height begins a load-more (unless disabled). Either lasts until refreshComplete.
package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        /** isRefresh: true for a refresh (header), false for a load-more (footer). */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final int touchSlop;
    private OnRefreshListener listener;
    private IRefreshView header;
    private IRefreshView footer;
    private View contentView;
    private boolean keepRefreshView;
    private boolean disableLoadMore = true;
    private ValueAnimator animator;

    private int state = IDLE;
    /** Visible pull distance: positive shows the header, negative the footer. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean dragDown;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(IRefreshView header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView());
    }

    public void setFooterView(IRefreshView footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView());
    }

    /** Whether the header or footer stays shown while refreshing or loading. */
    public void setEnableKeepRefreshView(boolean enable) {
        keepRefreshView = enable;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    /**
     * Begins a refresh as a pull would: onRefreshBegin(true) is called at once when atOnce, else
     * once the layout is attached. Returns false while a refresh or load-more is running.
     */
    public boolean autoRefresh(boolean atOnce) {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        Runnable begin = new Runnable() {
            @Override
            public void run() {
                beginRefresh(true);
            }
        };
        if (atOnce) {
            begin.run();
        } else {
            post(begin);
        }
        return true;
    }

    /** Ends the refresh or load-more: the header or footer closes. */
    public void refreshComplete() {
        if (state == IDLE) {
            return;
        }
        IRefreshView view = state == REFRESHING ? header : footer;
        state = IDLE;
        if (view != null) {
            view.onRefreshComplete(this, true);
        }
        animateTo(0);
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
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
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = isEdge(child);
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
            if (header != null && child == header.getView()) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (footer != null && child == footer.getView()) {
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

    private boolean isEdge(View child) {
        return header != null && child == header.getView() || footer != null && child == footer.getView();
    }

    private boolean canStartDrag(float dy) {
        if (state != IDLE || contentView == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        dragDown = dy > 0;
        IRefreshView view = dragDown ? header : footer;
        boolean can = dragDown ? header != null && !contentView.canScrollVertically(-1)
                : footer != null && !disableLoadMore && !contentView.canScrollVertically(1);
        if (can) {
            view.onReset(this);
        }
        return can;
    }

    private void release() {
        if (offset > 0 && offset >= header.getView().getMeasuredHeight()) {
            state = REFRESHING;
            beginRefresh(true);
        } else if (offset < 0 && -offset >= footer.getView().getMeasuredHeight()) {
            state = LOADING_MORE;
            beginRefresh(false);
        } else {
            animateTo(0);
        }
    }

    private void beginRefresh(boolean isRefresh) {
        IRefreshView view = isRefresh ? header : footer;
        if (view != null) {
            view.onRefreshBegin(this);
            int height = view.getView().getMeasuredHeight();
            animateTo(keepRefreshView ? (isRefresh ? height : -height) : 0);
        }
        if (listener != null) {
            listener.onRefreshBegin(isRefresh);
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
