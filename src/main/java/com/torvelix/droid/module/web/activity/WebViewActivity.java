/*
 * Starts a WebFragment for the WebEntity that createIntent puts under "webview".
 * createFirstFragment reads it back under that key; if the extra is absent, the fragment receives
 * null.
 */
package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.web.fragment.WebFragment;

public class WebViewActivity extends BaseCommonActivity{
    public static Intent createIntent(Activity context, WebEntity webEntity) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview", webEntity);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        WebEntity webEntity = (WebEntity) getIntent().getSerializableExtra("webview");
        return WebFragment.newInstance(webEntity);
    }
}
