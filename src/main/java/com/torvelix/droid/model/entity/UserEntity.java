/*
 * Carries a user's info as parsed by Gson, with the JSON keys nick_name and pubg_name mapped onto
 * camel-case fields.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A user's info as the server sends it.
 */
public class UserEntity {
    private String uid;
    private String username;
    @SerializedName("nick_name")
    private String nickName;
    private String avatar;
    private String phone;
    @SerializedName("pubg_name")
    private String pubgName;

    /**
     * There are no setters, so every value comes only from parsing.
     */
    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getPubgName() {
        return pubgName;
    }
}
