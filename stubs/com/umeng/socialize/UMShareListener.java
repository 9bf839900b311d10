// Stand-in for Umeng share (com.umeng.socialize.UMShareListener): the callbacks of one share, run on
// the main thread. Umeng is an outside social service; this is a plain stand-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
