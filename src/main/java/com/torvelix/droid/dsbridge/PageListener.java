/*
 * Four share actions, one per target, each taking no arguments and returning nothing.
 */
package com.torvelix.droid.dsbridge;

public interface PageListener {
    void shareToQQ();
    void shareToQzone();
    void shareToWeixin();
    void shareToWeixinCircle();
}
