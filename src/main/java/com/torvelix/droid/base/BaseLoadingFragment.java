package com.torvelix.droid.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

/**
 * Fragment of a fragment stack: startFragment puts another on top of it, popFragment takes it off
 * (or closes the Activity when it is the only one). initArguments gets the arguments in onCreate.
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    private boolean loadingEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(getArguments());
    }

    protected void initArguments(Bundle arguments) {
    }

    /**
     * false keeps the loading indicator hidden whatever showLoading asks.
     */
    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
        if (!enabled) {
            hideLoading();
        }
    }

    @Override
    public void showLoading(boolean show) {
        super.showLoading(show && loadingEnabled);
    }

    /**
     * Sets or clears the translucent status bar of the host window.
     */
    public void setStatusBarTranslucent(boolean translucent) {
        if (translucent) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shows fragment on top of this one, in the same container, on the back stack.
     */
    public void startFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .add(getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    public void popFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
