// Stand-in for OkGo 2.x's com.lzy.okgo.request.GetRequest, written from this app's callers: a GET
// of the given URL.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
