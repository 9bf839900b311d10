package com.torvelix.droid.model.entity;

/**
 * 战绩筛选-模式: one entry of "type_num", a mode (solo/duo/squad) and its match count.
 */
public class SelectEntity {

    private String type;
    private String num;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
