package com.torvelix.droid;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;

/**
 * The Application: gives the app context to code without one and sets up the libraries before the
 * first request.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.init("droid");
        OkGo.init(this);
        Utils.init(this);
    }
}
