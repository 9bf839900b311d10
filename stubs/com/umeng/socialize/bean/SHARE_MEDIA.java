// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA): the share targets this app names.
// Umeng is an outside social service; this is a plain stand-in that lets the code run.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
