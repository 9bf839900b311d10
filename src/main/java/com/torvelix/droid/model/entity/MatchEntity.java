/*
 * Gson-filled record of one match with getters only. Most field names are the JSON keys
 * themselves, so renaming one of those fields breaks its mapping.
 */
package com.torvelix.droid.model.entity;

/**
 * 战绩-单场比赛. updated_at is in seconds; type is solo/duo/squad and region a region code.
 * url is the share page of the match.
 */
public class MatchEntity {

    private String match_num;
    private long updated_at;
    private String type;
    private String region;
    private String rating;
    private String kill_num;
    private String kd;
    /**
     * These are ints, so a missing key leaves 0, whereas the String fields above stay null;
     * readers of rating, kill_num or kd must handle null.
     */
    private int wins;
    private int top10;
    private int rating_change;
    private String url;

    public String getMatch_num() {
        return match_num;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getRating() {
        return rating;
    }

    public String getKill_num() {
        return kill_num;
    }

    public String getKd() {
        return kd;
    }

    public int getWins() {
        return wins;
    }

    public int getTop10() {
        return top10;
    }

    public int getRating_change() {
        return rating_change;
    }

    public String getUrl() {
        return url;
    }
}
