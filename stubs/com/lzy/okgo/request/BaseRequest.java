// Stand-in for OkGo 2.x's com.lzy.okgo.request.BaseRequest, written from this app's callers: holds
// the URL and tag, adds the common headers, runs the call on OkHttp's worker threads and hands the
// result to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The tag that OkGo.cancelTag matches. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets the method and body on a builder that already has the URL, tag and headers. */
    protected abstract Request generateRequest(Request.Builder builder);

    /**
     * onBefore runs at once on the calling thread; convertSuccess runs on the worker thread;
     * onSuccess or onError, then onAfter, run on the main thread. A cancelled call reports nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        callback.onBefore(this);
        Call call;
        try {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            HttpHeaders common = okGo.getCommonHeaders();
            for (String name : common.getNames()) {
                builder.header(name, common.get(name));
            }
            call = okGo.getOkHttpClient().newCall(generateRequest(builder));
        } catch (final RuntimeException e) {
            // A malformed URL or header value fails before anything is sent.
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                    callback.onAfter(null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    postError(delivery, callback, call, response,
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    postError(delivery, callback, call, response, e);
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        callback.onSuccess(data, call, response);
                        callback.onAfter(data, null);
                    }
                });
            }
        });
    }

    private static <T> void postError(Handler delivery, final AbsCallback<T> callback, final Call call,
                                      final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
