package com.torvelix.droid.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.ActivityManager;

import me.yokeyword.swipebackfragment.SwipeBackActivity;

/**
 * Activity that hosts one screen made of fragments: its own layout (a toolbar, hidden unless
 * asked for, over a fragment container) gets createFirstFragment on first creation.
 */
public abstract class BaseCommonActivity extends SwipeBackActivity {
    private Toolbar toolbar;

    protected abstract BaseFragment createFirstFragment();

    /**
     * Reads what createFirstFragment needs (the intent's extras); false closes the Activity.
     */
    protected boolean readContentType(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Whether swiping from the edge may close this Activity.
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean swipeBackPriority() {
        return isSwipeEnabled() && super.swipeBackPriority();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.base_common_activity);
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (!readContentType(savedInstanceState)) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_fragment_container, createFirstFragment())
                    .commit();
        }
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFitsSystemWindows(boolean fits) {
        View root = findViewById(R.id.base_common_root);
        root.setFitsSystemWindows(fits);
        root.requestApplyInsets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
