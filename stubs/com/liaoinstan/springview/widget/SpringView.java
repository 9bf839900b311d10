// Stand-in for SpringView's com.liaoinstan.springview.widget.SpringView, written from this app's
// callers: wraps one scrolling child (from the layout). Pulling down at the child's top past the
// header's height calls OnFreshListener.onRefresh; pulling up at its end past the footer's height
// calls onLoadmore. The header or footer stays shown until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import local.widget.PullLayout;

public class SpringView extends PullLayout {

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

    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Changes nothing here: see Type. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        this.header = header;
        setEdgeView(true, header.getView(LayoutInflater.from(getContext()), this));
    }

    public void setFooter(DragHander footer) {
        this.footer = footer;
        setEdgeView(false, footer.getView(LayoutInflater.from(getContext()), this));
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
    protected void onPull() {
        boolean past = pastEdge();
        if (past != pastLimit) {
            pastLimit = past;
            if (offset > 0) {
                header.onLimitDes(edgeView(true), past);
            } else if (offset < 0) {
                footer.onLimitDes(edgeView(false), past);
            }
        }
    }

    @Override
    protected void release() {
        boolean past = pastLimit;
        pastLimit = false;
        if (past && offset > 0) {
            startFresh();
        } else if (past && offset < 0) {
            state = LOADING;
            animateTo(-edgeView(false).getMeasuredHeight());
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
        animateTo(edgeView(true).getMeasuredHeight());
        header.onStartAnim();
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
