// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.Utils): holds the Application and
// keeps the list of live activities that ActivityUtils finishes. Written from this app's callers.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {

    private static Application sApplication;
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    /**
     * Keeps the application and starts tracking its activities. Call it from Application.onCreate.
     */
    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (sApplication == app) {
            return;
        }
        sApplication = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * The application given to init.
     */
    public static Application getApp() {
        if (sApplication == null) {
            throw new NullPointerException("Utils.init(context) was not called");
        }
        return sApplication;
    }
}
