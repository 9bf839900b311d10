package com.torvelix.droid.model.entity;

/**
 * 使用记录. A row of UseAdapter, which binds no field.
 */
public class UseEntity {
}
