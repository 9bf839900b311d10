package com.torvelix.droid.model.entity;

/**
 * 未读消息数量 (UserRequest.getUnreadNum). No caller reads a field.
 */
public class UnMessageNum {
}
