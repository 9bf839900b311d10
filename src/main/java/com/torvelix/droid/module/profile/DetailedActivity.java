/*
 * Shows a screen whose content is a DetailedRecordFragment built from intent extras. createIntent
 * packs an array of region codes, a mode string and a selected season, and createFirstFragment
 * reads them back by the same keys to build the fragment. The toolbar is hidden after the base
 * onCreate has run.
 */
package com.torvelix.droid.module.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.profile.fragent.DetailedRecordFragment;

public class DetailedActivity extends BaseCommonActivity {

    /**
     * The extra keys must match those read in createFirstFragment; the region codes travel under
     * the key "seasons" and the mode under "detailed".
     */
    public static Intent createIntent(Activity activity, String[] regions, String mode, String season) {
        Intent intent = new Intent(activity, DetailedActivity.class);
        intent.putExtra("seasons", regions);
        intent.putExtra("detailed", mode);
        intent.putExtra("select_season", season);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        // If any of the three extras is absent, its getter returns null and that null is passed to
        // the fragment.
        return DetailedRecordFragment.newInstance(getIntent().getStringArrayExtra("seasons"),
                getIntent().getStringExtra("detailed"), getIntent().getStringExtra("select_season"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible(false);
    }
}
