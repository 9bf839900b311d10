/*
 * Shows short toasts with the application context from any thread. On the main thread the toast is
 * shown directly; otherwise it is posted to a main-looper Handler that is created lazily.
 */
package com.torvelix.droid.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvelix.droid.AppContext;

/**
 * Toasts from any thread: off the main thread the toast is posted to the main looper.
 */
public class ToastUtils {
    private static Handler mainHandler;

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The lock stops two background threads from each creating a handler at the same moment.
        synchronized (ToastUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
