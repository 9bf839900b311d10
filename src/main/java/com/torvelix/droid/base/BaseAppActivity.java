package com.torvelix.droid.base;

import android.os.Bundle;

import com.torvelix.droid.ActivityManager;

import butterknife.ButterKnife;
import me.yokeyword.swipebackfragment.SwipeBackActivity;

/**
 * Activity that shows its own layout: getLayoutId is set as the content, bound with ButterKnife,
 * then initView runs, all inside onCreate.
 */
public abstract class BaseAppActivity extends SwipeBackActivity {

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ActivityManager.getInstance().removeActivity(this);
    }
}
