package com.torvelix.droid.model.entity;

/**
 * 活动服务器 (UserRequest.getActiveServers). No caller reads a field.
 */
public class ActivityEntity {
}
