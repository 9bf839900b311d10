package com.torvelix.droid.model.entity;

/**
 * 轮播图: value holds the image urls, comma-separated.
 */
public class BannerEntity {

    private String value;

    public String getValue() {
        return value;
    }
}
