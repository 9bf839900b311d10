/*
 * Wraps a request in a blocking loading dialog that is created in the constructor, shown in
 * onBefore and dismissed in onAfter, while ResultCallback still handles the result.
 */
package com.torvelix.droid.callback;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.lzy.okgo.request.BaseRequest;
import com.torvelix.droid.widget.LoadingView2;

/**
 * load 提示框
 */
public abstract class LoadingCallback<T> extends ResultCallback<T> {
    private Dialog loadingDialog;

    public LoadingCallback(Context context) {
        initDialog(context,"加载中...");
    }

    public LoadingCallback(Context context,String text){
        initDialog(context,text);
    }

    private void initDialog(Context context,String text){
        // setCancelable(false) keeps the user from closing the dialog, so onAfter is what closes
        // it.
        loadingDialog = LoadingDialog.make(context,new LoadingView2()).setMessage(text).setCancelable(false).create();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing check avoids showing the same dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
