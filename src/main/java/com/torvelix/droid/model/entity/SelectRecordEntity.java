/*
 * Carries a page of player statistics as plain Strings with no Gson annotations. Under Gson's
 * default naming, each JSON key must be spelled exactly like its field, including the underscores
 * and the shortened kils and head_kil. Several fields share a stem with others ending in _per,
 * _rate, _rating or _rank, such as kd and kd_per, top10 and top10_per, or win_rate, win_rank and
 * win_rating. Each is stored separately with no computed link between them. Nothing is parsed or
 * checked here, so an absent key leaves null and numeric text comes back exactly as received.
 */
package com.torvelix.droid.model.entity;

public class SelectRecordEntity {

    private String rank;
    private String rating;
    private String total_match;
    private String win_rate;
    private String top10;
    private String kd;
    private String kd_per;
    private String wins;
    private String top10_per;
    private String win_rank;
    private String avg_kill_per;
    private String kils;
    private String head_kil;
    private String distance;
    private String survival_time;

    /**
     * These three fields are set apart from the block above and are read and written only through
     * their own accessors; nothing in the class derives them from top10 or win_rate.
     */
    private String top10_rate;
    private String top10_rate_per;
    private String win_rating;

    public String getTotal_match() {
        return total_match;
    }

    public void setTotal_match(String total_match) {
        this.total_match = total_match;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getTop10() {
        return top10;
    }

    public void setTop10(String top10) {
        this.top10 = top10;
    }

    public String getTop10_per() {
        return top10_per;
    }

    public void setTop10_per(String top10_per) {
        this.top10_per = top10_per;
    }

    public String getAvg_kill_per() {
        return avg_kill_per;
    }

    public void setAvg_kill_per(String avg_kill_per) {
        this.avg_kill_per = avg_kill_per;
    }

    /**
     * The accessors keep the field's spelling kils, and renaming the field would change the JSON
     * key that Gson expects to find.
     */
    public String getKils() {
        return kils;
    }

    public void setKils(String kils) {
        this.kils = kils;
    }

    public String getHead_kil() {
        return head_kil;
    }

    public void setHead_kil(String head_kil) {
        this.head_kil = head_kil;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSurvival_time() {
        return survival_time;
    }

    public void setSurvival_time(String survival_time) {
        this.survival_time = survival_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public String getTop10_rate() {
        return top10_rate;
    }

    public void setTop10_rate(String top10_rate) {
        this.top10_rate = top10_rate;
    }

    public String getTop10_rate_per() {
        return top10_rate_per;
    }

    public void setTop10_rate_per(String top10_rate_per) {
        this.top10_rate_per = top10_rate_per;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getKd_per() {
        return kd_per;
    }

    public void setKd_per(String kd_per) {
        this.kd_per = kd_per;
    }

    public String getWin_rating() {
        return win_rating;
    }

    public void setWin_rating(String win_rating) {
        this.win_rating = win_rating;
    }

    public String getWin_rank() {
        return win_rank;
    }

    public void setWin_rank(String win_rank) {
        this.win_rank = win_rank;
    }
}
