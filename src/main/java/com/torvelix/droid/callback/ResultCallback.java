/*
 * Sorts parsed results into business success, shown errors and network errors; subclasses
 * implement onDataSuccess and may override showError.
 */
package com.torvelix.droid.callback;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 结果返回回调
 */
public abstract class ResultCallback<T> extends ParsingCallback<T> {
    //显示错误
    public void showError(ApiException error) {
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        //如果继承自 BaseResponse 的，作字段处理
        if(t!=null && t instanceof BaseResponse){
            BaseResponse baseResponse = (BaseResponse)t;
            // ret 0 means success whatever the code is, so code checks are left to onDataSuccess.
            if (baseResponse.ret == 0) {
                onDataSuccess(t);
            } else {
                showError(new ApiException(baseResponse.ret, baseResponse.code, baseResponse.msg));
            }
        }
    }

    /**
     * 业务处理成功
     * @param t
     */
    public abstract void onDataSuccess(T t);

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // ParsingCallback throws ApiException when ret is non-zero; any other exception gets a
        // generic toast.
        if (e instanceof ApiException) {
            showError((ApiException) e);
        } else {
            ToastUtils.showToast("网络错误");
        }
    }
}
