package com.torvelix.droid.model.entity;

/**
 * 关于我们: company name and contact qq.
 */
public class AboutEntity {

    private String name;
    private String qq;

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }
}
