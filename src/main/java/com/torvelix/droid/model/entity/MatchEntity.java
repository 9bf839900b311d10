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
    private int wins;
    private int top10;
    private int rating_change;
    private String url;

    public String getMatch_num() {
        return match_num;
    }

    public void setMatch_num(String match_num) {
        this.match_num = match_num;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getKill_num() {
        return kill_num;
    }

    public void setKill_num(String kill_num) {
        this.kill_num = kill_num;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getTop10() {
        return top10;
    }

    public void setTop10(int top10) {
        this.top10 = top10;
    }

    public int getRating_change() {
        return rating_change;
    }

    public void setRating_change(int rating_change) {
        this.rating_change = rating_change;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
