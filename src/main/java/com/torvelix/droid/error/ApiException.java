/*
 * Unchecked exception carrying the server's ret, code, msg and optional data fields; msg also
 * becomes the exception message.
 */
package com.torvelix.droid.error;

import com.torvelix.droid.util.ToastUtils;

public class ApiException extends RuntimeException {

    private int ret;
    private String msg;
    private String code;
    private String data;
    /**
     * data stays null with this constructor.
     */
    public ApiException(int ret,String code,String msg) {
        super(msg);
        this.ret = ret;
        this.code = code;
        this.msg = msg;
    }

    public ApiException(int ret,String code,String msg,String data) {
        super(msg);
        this.ret = ret;
        this.code = code;
        this.msg = msg;
        this.data = data;
        // Construction itself shows a toast, so every four-argument instance displays msg even
        // when it is caught.
        ToastUtils.showToast(msg);
    }

    public int getRet() {
        return ret;
    }
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
