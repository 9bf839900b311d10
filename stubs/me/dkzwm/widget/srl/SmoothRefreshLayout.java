// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.SmoothRefreshLayout, written from this
// app's callers: wraps one scrolling child (from the layout). Pulling down at the child's top past
// the header's height, or autoRefresh, begins a refresh; pulling up at its end past the footer's
// height begins a load-more (unless disabled). Either lasts until refreshComplete.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

import local.widget.PullLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends PullLayout {

    public interface OnRefreshListener {
        /** isRefresh: true for a refresh (header), false for a load-more (footer). */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private OnRefreshListener listener;
    private IRefreshView header;
    private IRefreshView footer;
    private boolean keepRefreshView;
    private boolean disableLoadMore = true;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(IRefreshView header) {
        this.header = header;
        setEdgeView(true, header.getView());
    }

    public void setFooterView(IRefreshView footer) {
        this.footer = footer;
        setEdgeView(false, footer.getView());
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
    protected boolean startPull(boolean down) {
        if (!down && disableLoadMore) {
            return false;
        }
        (down ? header : footer).onReset(this);
        return true;
    }

    @Override
    protected void release() {
        if (pastEdge()) {
            state = offset > 0 ? REFRESHING : LOADING;
            beginRefresh(offset > 0);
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
}
