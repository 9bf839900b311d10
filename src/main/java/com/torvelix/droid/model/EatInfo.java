/*
 * Immutable value object: the constructor stores six strings and each getter returns one
 * unchanged, with no setters. All six fields are Strings, so default Java serialization covers
 * them.
 */
package com.torvelix.droid.model;

import java.io.Serializable;

/**
 * 吃鸡图信息: what EatFragment collects and AppArticleRequest.generateEatIcon sends. Passed as the
 * "extra_eat_info" extra, so it is Serializable.
 */
public class EatInfo implements Serializable {

    private String type;
    private String name;
    private String kill;
    private String friend1;
    private String friend2;
    private String friend3;

    /**
     * Takes the values in field order and keeps them as given, null or empty included; any
     * checking or trimming happens in the caller.
     */
    public EatInfo(String type, String name, String kill, String friend1, String friend2, String friend3) {
        this.type = type;
        this.name = name;
        this.kill = kill;
        this.friend1 = friend1;
        this.friend2 = friend2;
        this.friend3 = friend3;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getKill() {
        return kill;
    }

    public String getFriend1() {
        return friend1;
    }

    public String getFriend2() {
        return friend2;
    }

    public String getFriend3() {
        return friend3;
    }
}
