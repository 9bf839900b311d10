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
     * The extra keys must match those read in createFirstFragment; the pubg_id value travels under
     * the key "detailed".
     */
    public static Intent createIntent(Activity activity, String[] seasons, String pubg_id, String select_season) {
        Intent intent = new Intent(activity, DetailedActivity.class);
        intent.putExtra("seasons", seasons);
        intent.putExtra("detailed", pubg_id);
        intent.putExtra("select_season", select_season);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        return DetailedRecordFragment.newInstance(getIntent().getStringArrayExtra("seasons"),
                getIntent().getStringExtra("detailed"), getIntent().getStringExtra("select_season"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is hidden only after super.onCreate has set up the base layout.
        setToolbarVisible(false);
    }
}
