/*
 * Callback with three outcomes: ready, a data string, or an error message.
 */
package com.torvelix.droid.dsbridge;

public interface BridgeCallback {
    void onReady();
    void onData(String data);
    void onError(String msg);
}
