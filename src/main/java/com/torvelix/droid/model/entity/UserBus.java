package com.torvelix.droid.model.entity;

/**
 * 用户业务信息 (UserRequest.getUserBus). No caller reads a field.
 */
public class UserBus {
}
