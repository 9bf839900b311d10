package com.torvelix.droid.model.entity;

/**
 * 未读消息 (RecordApi.getUnreadMessages). No caller reads a field.
 */
public class SystemMessage {
}
