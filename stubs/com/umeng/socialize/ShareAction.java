// Stand-in for Umeng share (com.umeng.socialize.ShareAction). Umeng is an outside social service
// that can't be had here: this plain stand-in lets the code run. share() checks that a platform
// and something to share are set, writes the share to the log (tag "UMShare") and reports to the
// listener on the main thread: onStart then onResult, or onError when the share is incomplete.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final String problem = check();
        final String content = web != null ? web.toString() : String.valueOf(image);
        UMShareAPI.get(activity).enqueue(new Runnable() {
            @Override
            public void run() {
                if (problem != null) {
                    Log.w("UMShare", "share failed: " + problem);
                    if (listener != null) {
                        listener.onError(target, new IllegalArgumentException(problem));
                    }
                    return;
                }
                Log.i("UMShare", "share to " + target + ": " + content);
                if (listener != null) {
                    listener.onStart(target);
                    listener.onResult(target);
                }
            }
        });
    }

    private String check() {
        if (platform == null) {
            return "no platform";
        }
        if (web != null) {
            return web.toUrl() == null || web.toUrl().length() == 0 ? "web link has no url" : null;
        }
        if (image == null) {
            return "nothing to share";
        }
        return image.isValid() ? null : "image is empty";
    }
}
