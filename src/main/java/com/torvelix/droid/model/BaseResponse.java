package com.torvelix.droid.model;

/**
 * The server's envelope: ret 0 is a delivered answer, code "1" a business success, data the
 * payload.
 */
public class BaseResponse<T> {
    public int ret;
    public String code;
    public String msg;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int ret, String code, String msg) {
        this.ret = ret;
        this.code = code;
        this.msg = msg;
    }
}
