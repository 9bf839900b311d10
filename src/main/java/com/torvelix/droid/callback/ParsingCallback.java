/*
 * Turns an OkGo HTTP response into the type argument of the concrete callback subclass, which it
 * reads by reflection from that subclass's generic superclass. BaseResponse<Void> replies go
 * through SimpleResponse. Other BaseResponse<X> replies are checked for ret and code before Gson
 * maps them, and any other type is rejected.
 */
package com.torvelix.droid.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.SimpleResponse;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.request.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ParsingCallback<T> extends AbsCallback<T> {
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type superClass = getClass().getGenericSuperclass();
        // Works only when the direct superclass carries a concrete argument, e.g. an anonymous new
        // ResultCallback<BaseResponse<Void>>(){}, which gives type BaseResponse<Void>.
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

            JsonReader jsonReader = new JsonReader(response.body().charStream());
            // Any Void argument takes this branch whatever the raw type is, and the body is parsed
            // straight from the stream.
            if (typeArgument == Void.class) {
                try {
                    SimpleResponse simpleResponse = JsonUtils.fromJson(jsonReader, SimpleResponse.class);
                    return (T) simpleResponse.toBaseResponse();
                } finally {
                    response.close();
                }
            } else if (rawType == BaseResponse.class) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // optInt and optString default to 0 and "" when a field is missing, so a reply
                // without "ret" counts as success here.
                int ret = jsonObject.optInt("ret");
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                if(ret!=0){
                    response.close();
                    throw new ApiException(ret,code,msg);
                }
                try{
                    // Example: ret 0 with code "1" maps the whole JSON to type; ret 0 with any
                    // other code ends in the catch below.
                    if (!"1".equals(code)){
                        //业务码不是 "1" 时带上 ret_data 抛出，由下方 catch 转为基础响应返回
                        String data = jsonObject.optString("ret_data");
                        throw new ApiException(ret,code,msg,data);
                    }
                    return JsonUtils.fromJson(jsonObject.toString(), type);
                }catch (Exception e){
                    return (T) new BaseResponse<>(ret,code,msg);
                }finally {
                    response.close();
                }
            } else {
                response.close();
                throw new IllegalStateException("基类错误无法解析");
            }
        } else {
            throw new IllegalStateException("没有填写泛型参数");
        }
    }

}
