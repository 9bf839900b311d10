/*
 * Shows one web page under a title bar. newInstance stores the WebEntity under the "webview"
 * argument, and initView reads it back to set the title and to load its url in the layout's
 * WebView.
 */
package com.torvelix.droid.module.web.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.entity.WebEntity;

/**
 * The page of a WebEntity as it is, with its title in the title bar; the bar's back button closes
 * the screen.
 */
public class WebFragment extends BaseTitleFragment {

    public static WebFragment newInstance(WebEntity webEntity) {
        Bundle args = new Bundle();
        // initView reads this same key and needs a non-null WebEntity under it.
        args.putSerializable("webview", webEntity);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        WebEntity webEntity = (WebEntity) getArguments().getSerializable("webview");
        setTitleText(webEntity.getTitle());
        WebView webView = (WebView) view.findViewById(R.id.wv_url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, a wide viewport with overview mode, and DOM storage let script-driven pages
        // lay out at phone width and use local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Appends a marker to the default user agent so that the pages can tell they are running
        // in this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP|PAOTUI)");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webEntity.getUrl());
    }
}
