/*
 * Writes error-level log lines, under the fixed tag "droid" or under a given tag; String.valueOf
 * prints a null message as "null".
 */
package com.torvelix.droid.util;

import android.util.Log;

/**
 * Error-level logging of any value.
 */
public class LogUtils2 {
    private static final String TAG = "droid";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
