/*
 * Sends POST requests through OkGo. It builds the absolute URL from the base URL and installs user
 * or anonymous headers as OkGo common headers. It then tags the request for cancellation and
 * executes it asynchronously with the given parsing callback.
 */
package com.torvelix.droid.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.config.BaseUrlManager;
import com.torvelix.droid.config.RequestHeaders;
import com.torvelix.droid.callback.ParsingCallback;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequests {
    public static void postJson(String url, Map<String, String> map, ParsingCallback callback, Object tag, boolean user) {
        // The map becomes the JSON body, e.g. {"page":"1"}.
        JSONObject jsonObject = new JSONObject(map);
        // Headers go onto the shared OkGo instance before the request is built, so they are in
        // place when it executes.
        OkGo.getInstance().addCommonHeaders(HttpRequests.buildHeaders(user));
        PostRequest request = OkGo.post(HttpRequests.buildUrl(url)).tag(tag);
        request.upJson(jsonObject).execute(callback);
    }

    public static void post(String url, ParsingCallback callback, Object tag, boolean user) {
        OkGo.getInstance().addCommonHeaders(HttpRequests.buildHeaders(user));
        PostRequest request = OkGo.post(HttpRequests.buildUrl(url)).tag(tag);
        request.execute(callback);
    }

    private static HttpHeaders buildHeaders(boolean user) {
        HttpHeaders headers;
        if(user){
            headers = RequestHeaders.createUserHeaders(AppContext.getContext());
        }else{
            headers = RequestHeaders.createAnonymousHeaders(AppContext.getContext());
        }
        return headers;
    }

    private static String buildUrl(String url) {
        // Plain concatenation: the base URL supplies any separator, e.g. base + "api/system/init".
        return BaseUrlManager.getBaseUrl() + url;
    }


}
