package com.torvelix.droid.model;

/**
 * The envelope of an answer without payload.
 */
public class SimpleResponse {
    public int ret;
    public String code;
    public String msg;

    public BaseResponse<Void> toBaseResponse() {
        return new BaseResponse<>(ret, code, msg);
    }
}
