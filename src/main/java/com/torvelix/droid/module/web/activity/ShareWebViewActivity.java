/*
 * Hosts ShareWebFragment for a WebEntity passed in the start intent under "webview", the same key
 * WebViewActivity uses. createIntent writes the entity and createFirstFragment reads it back.
 * Swipe-back is turned on at the minimum edge level.
 */
package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.web.fragment.ShareWebFragment;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class ShareWebViewActivity extends BaseCommonActivity {

    public static Intent createIntent(Activity context, WebEntity webEntity) {

        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra("webview", webEntity);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        // Null when the intent lacks the extra; the cast of null still succeeds, and null goes to
        // newInstance.
        WebEntity webEntity = (WebEntity) getIntent().getSerializableExtra("webview");
        ShareWebFragment fragment = ShareWebFragment.newInstance(webEntity);
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MIN);
        setSwipeBackEnable(true);
    }

}
