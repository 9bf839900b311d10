// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.LogUtils): error log tagged with the
// calling class.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object contents) {
        // Always logs the bare message; the library's LogUtils can be switched off and adds caller
        // details around it.
        Log.e(callerTag(), describe(contents));
    }

    private static String describe(Object contents) {
        if (contents instanceof Intent) {
            Intent intent = (Intent) contents;
            Bundle extras = intent.getExtras();
            return intent.toString() + (extras == null ? "" : " extras: " + extras.toString());
        }
        return String.valueOf(contents);
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                String name = element.getClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "LogUtils";
    }
}
