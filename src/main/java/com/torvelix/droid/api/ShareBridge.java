/*
 * Exposes four share actions to page JavaScript through @JavascriptInterface; each one ignores its
 * JSONObject argument and calls one sharing method on the PageListener supplied at construction.
 */
package com.torvelix.droid.api;

import android.webkit.JavascriptInterface;

import com.torvelix.droid.dsbridge.PageListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBridge {
    /**
     * Must be non-null, because every bridge method dereferences it without a check.
     */
    private PageListener handler;

    public ShareBridge(PageListener handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void qqF(JSONObject args) throws JSONException {
        handler.shareToQQ();
    }

    @JavascriptInterface
    public void friendF(JSONObject args) throws JSONException {
        handler.shareToWeixinCircle();
    }

    @JavascriptInterface
    public void weixinF(JSONObject args) throws JSONException {
        handler.shareToWeixin();
    }

    @JavascriptInterface
    public void zoneF(JSONObject args) throws JSONException {
        handler.shareToQzone();
    }
}
