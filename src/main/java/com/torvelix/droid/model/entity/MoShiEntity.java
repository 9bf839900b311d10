/*
 * Holds one game-mode summary, the shape of each entry in PubRecordSearchEntity.overview. All
 * fourteen fields are unparsed Strings. The field names serve as JSON keys, so a rename breaks the
 * mapping silently and leaves that field null.
 */
package com.torvelix.droid.model.entity;

/**
 * 战绩-游戏模式数据
 */
public class MoShiEntity {

    private String total_match;     //总场次
    private String rating;  //大逃杀评分
    private String rank;    //评分排名
    private String wins;    //吃鸡数
    private String win_rate;    //吃鸡率
    /**
     * The names do not follow one pattern: top_rate sits beside top10_rate_rank, and avg_kills
     * beside kills_rank. Since each name is also a JSON key, keep every field exactly as spelled.
     */
    private String top10;
    private String top10_rank;
    private String top_rate;
    private String top10_rate_rank;
    private String avg_kills;
    private String kills_rank;
    /**
     * Like every field here, a String, so any numeric comparison needs parsing and must handle
     * null.
     */
    private String kd;
    private String kd_rank;
    /**
     * No set of allowed values is defined here, so any check against it compares raw strings.
     */
    private String type;

    public String getTotal_match() {
        return total_match;
    }

    public void setTotal_match(String total_match) {
        this.total_match = total_match;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public String getTop10() {
        return top10;
    }

    public void setTop10(String top10) {
        this.top10 = top10;
    }

    public String getTop10_rank() {
        return top10_rank;
    }

    public void setTop10_rank(String top10_rank) {
        this.top10_rank = top10_rank;
    }

    public String getTop_rate() {
        return top_rate;
    }

    public void setTop_rate(String top_rate) {
        this.top_rate = top_rate;
    }

    public String getTop10_rate_rank() {
        return top10_rate_rank;
    }

    public void setTop10_rate_rank(String top10_rate_rank) {
        this.top10_rate_rank = top10_rate_rank;
    }

    public String getAvg_kills() {
        return avg_kills;
    }

    public void setAvg_kills(String avg_kills) {
        this.avg_kills = avg_kills;
    }

    public String getKills_rank() {
        return kills_rank;
    }

    public void setKills_rank(String kills_rank) {
        this.kills_rank = kills_rank;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getKd_rank() {
        return kd_rank;
    }

    public void setKd_rank(String kd_rank) {
        this.kd_rank = kd_rank;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
