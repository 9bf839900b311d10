/*
 * Wraps one page of system announcements as a list of MessageEntity items.
 */
package com.torvelix.droid.model.entity;

import java.util.List;

/**
 * 一页系统公告.
 */
public class SettingMessageEntity {

    private List<MessageEntity> list;

    public List<MessageEntity> getList() {
        return list;
    }
}
