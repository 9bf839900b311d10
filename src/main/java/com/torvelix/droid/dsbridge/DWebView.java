package com.torvelix.droid.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * WebView with a JavaScript bridge. The object given to setJavascriptInterface is reached from the
 * page as window._dsbridge.call(name, argsJson): the call runs, on the main thread, the object's
 * public {@code @JavascriptInterface} method of that name that takes one JSONObject (the parsed
 * args, {} when none), and returns its result as a string ("" for void or when there is no such
 * method).
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void setJavascriptInterface(Object object) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(object), BRIDGE_NAME);
    }

    /**
     * What the page sees under BRIDGE_NAME: one entry point that hands each call on to the target.
     */
    public static class Bridge {
        private final Object target;

        Bridge(Object target) {
            this.target = target;
        }

        @JavascriptInterface
        public String call(final String methodName, final String args) {
            Callable<String> invocation = new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return invoke(methodName, args);
                }
            };
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return invocation.call();
                }
                // script calls arrive on the WebView's bridge thread; the handlers touch views
                FutureTask<String> task = new FutureTask<>(invocation);
                new Handler(Looper.getMainLooper()).post(task);
                return task.get();
            } catch (Exception e) {
                return "";
            }
        }

        private String invoke(String methodName, String args) throws Exception {
            Method method;
            try {
                method = target.getClass().getMethod(methodName, JSONObject.class);
            } catch (NoSuchMethodException e) {
                return "";
            }
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                return "";
            }
            JSONObject arguments = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            Object result = method.invoke(target, arguments);
            return result == null ? "" : result.toString();
        }
    }
}
