// Stand-in for OkGo 2.x's com.lzy.okgo.callback.AbsCallback, written from this app's callers: the
// steps of one request, called by BaseRequest.execute (convertSuccess on the worker thread, the
// rest on the main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent, on the thread that called execute. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful response into the result; an exception thrown here reaches onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Transport failure, HTTP error status or conversion failure; call and response may be null. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last, after onSuccess (e null) or onError (t null). */
    public void onAfter(T t, Exception e) {
    }
}
