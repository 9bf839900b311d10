// Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest, written from this app's callers: a
// POST whose body is the JSON given to upJson, or empty.
package com.lzy.okgo.request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest upJson(JSONObject jsonObject) {
        return upJson(jsonObject.toString());
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        RequestBody body = json != null ? RequestBody.create(JSON, json) : RequestBody.create(FORM, "");
        return builder.post(body).build();
    }
}
