/*
 * Returns a new StartFragment from createFirstFragment, so the launcher activity opens on it.
 */
package com.torvelix.droid.module.start.launch;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;

/**
 * The launcher: hosts StartFragment.
 */
public class StartActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment createFirstFragment() {
        return StartFragment.newInstance();
    }
}
