// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI). Umeng is an outside social service
// that can't be had here: this plain stand-in lets the code run. It keeps the shares whose results
// are not reported yet and reports them on the main thread (at once, or when an activity result
// is passed in).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Reports the shares still waiting for their result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        deliverPending();
    }

    void enqueue(Runnable report) {
        synchronized (pending) {
            pending.add(report);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverPending();
            }
        });
    }

    private void deliverPending() {
        List<Runnable> reports;
        synchronized (pending) {
            reports = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable report : reports) {
            report.run();
        }
    }
}
