/*
 * Single-field Gson holder; getTitle returns null when the key is missing.
 */
package com.torvelix.droid.model.entity;

/**
 * 系统公告 / 消息.
 */
public class MessageEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
