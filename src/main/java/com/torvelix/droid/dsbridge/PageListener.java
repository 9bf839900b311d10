package com.torvelix.droid.dsbridge;

/**
 * Hooks an implementer receives. The interface itself fixes no call order.
 */
public interface PageListener {
    void ensureInputMethodManager();
    void onStop();
    void onPause2();
    void onResume();
}
