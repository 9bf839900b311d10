package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a login: the session and the logged-in user.
 */
public class SessionIdEntity {
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("user_info")
    private UserEntity userInfo;

    public String getSessionId() {
        return sessionId;
    }

    public UserEntity getUserInfo() {
        return userInfo;
    }
}
