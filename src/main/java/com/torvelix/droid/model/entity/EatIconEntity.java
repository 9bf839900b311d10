package com.torvelix.droid.model.entity;

/**
 * 吃鸡图: value is the url of the generated image.
 */
public class EatIconEntity {

    private String value;

    public String getValue() {
        return value;
    }
}
