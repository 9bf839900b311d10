package com.torvelix.droid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.box.R;

import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Fragment that inflates getLayoutId, binds it with ButterKnife and hands it to initView. The view
 * sits under a loading indicator, hidden until showLoading(true). The view is made once and kept
 * while the fragment lives, so a fragment detached and attached again (a tab) is not set up twice.
 */
public abstract class BaseFragment extends SwipeBackFragment {
    protected Context mContext;
    protected Activity baseActivity;
    private View rootView;
    private View loadingView;
    private boolean loadingShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            baseActivity = (Activity) context;
        }
    }

    protected abstract int getLayoutId();

    /**
     * Runs once the view is inflated and bound.
     */
    protected void initView(View view) {
    }

    /**
     * Inflates the fragment's own view into parent's layout params (not attached).
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.base_fragment, container, false);
        View view = createContentView(inflater, frame);
        frame.addView(view, 0);
        loadingView = frame.findViewById(R.id.base_loading);
        loadingView.setVisibility(loadingShown ? View.VISIBLE : View.GONE);
        ButterKnife.bind(this, view);
        rootView = attachToSwipeBack(frame);
        initView(view);
        return rootView;
    }

    /**
     * May be called before the view exists; the state is applied when it is made.
     */
    public void showLoading(boolean show) {
        loadingShown = show;
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void hideLoading() {
        showLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // screens pass themselves as the request tag: no reply reaches a destroyed screen
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
