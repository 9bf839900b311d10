package com.torvelix.droid.model.entity;

/**
 * 收藏状态: value "1" means collected.
 */
public class IsCollectEntity {

    private String value;

    public String getValue() {
        return value;
    }
}
