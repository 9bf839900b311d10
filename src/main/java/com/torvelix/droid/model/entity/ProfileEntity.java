package com.torvelix.droid.model.entity;

/**
 * 战绩统计项: a label, its value and a rank label shown beside it ("" when there is none).
 */
public class ProfileEntity {

    private String name;
    private String num;
    private String top;

    public ProfileEntity(String name, String num) {
        this(name, num, "");
    }

    public ProfileEntity(String name, String num, String top) {
        this.name = name;
        this.num = num;
        this.top = top;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
