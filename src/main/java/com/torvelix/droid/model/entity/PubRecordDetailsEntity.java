/*
 * Holds the totals block of a record search, which PubRecordSearchEntity reads from the JSON key
 * total into its mData field. The types are mixed: the ranks, distance, survival_time and damage
 * are doubles, while counts, rates and ratings are Strings. Under Gson's default naming, the
 * snake_case field names are the JSON keys.
 */
package com.torvelix.droid.model.entity;

public class PubRecordDetailsEntity {

    /**
     * A missing key leaves a double at 0.0, which looks the same as a real zero, while a missing
     * String stays null; callers must handle both.
     */
    private double duo_rank;
    private String total_match;
    private String wins;
    private String win_rate;
    private String top10;
    private String top10_rate;
    private String kills;
    private String kd;
    private String head_kill;
    private String head_kill_rate;
    /**
     * Numeric, unlike kills and wins, so it can be formatted or summed without parsing; the same
     * holds for survival_time and damage.
     */
    private double distance;
    private double survival_time;
    private double damage;
    /**
     * Each mode pairs a String rating with a double rank: solo_rating with solo_rank, duo_rating
     * with duo_rank declared at the top, and squad_rating with squad_rank.
     */
    private String solo_rating;
    private double solo_rank;
    private String duo_rating;
    private String squad_rating;
    private double squad_rank;

    /**
     * The accessors do not follow field order; the getters for top10_rate, kd, win_rate and
     * head_kill_rate come last.
     */
    public double getDuo_rank() {
        return duo_rank;
    }

    public void setDuo_rank(double duo_rank) {
        this.duo_rank = duo_rank;
    }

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

    public String getKills() {
        return kills;
    }

    public void setKills(String kills) {
        this.kills = kills;
    }

    public String getHead_kill() {
        return head_kill;
    }

    public void setHead_kill(String head_kill) {
        this.head_kill = head_kill;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getSurvival_time() {
        return survival_time;
    }

    public void setSurvival_time(double survival_time) {
        this.survival_time = survival_time;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public String getSolo_rating() {
        return solo_rating;
    }

    public void setSolo_rating(String solo_rating) {
        this.solo_rating = solo_rating;
    }

    public double getSolo_rank() {
        return solo_rank;
    }

    public void setSolo_rank(double solo_rank) {
        this.solo_rank = solo_rank;
    }

    public String getDuo_rating() {
        return duo_rating;
    }

    public void setDuo_rating(String duo_rating) {
        this.duo_rating = duo_rating;
    }

    public String getSquad_rating() {
        return squad_rating;
    }

    public void setSquad_rating(String squad_rating) {
        this.squad_rating = squad_rating;
    }

    public double getSquad_rank() {
        return squad_rank;
    }

    public void setSquad_rank(double squad_rank) {
        this.squad_rank = squad_rank;
    }

    public String getTop10_rate() {
        return top10_rate;
    }

    public void setTop10_rate(String top10_rate) {
        this.top10_rate = top10_rate;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public String getHead_kill_rate() {
        return head_kill_rate;
    }

    public void setHead_kill_rate(String head_kill_rate) {
        this.head_kill_rate = head_kill_rate;
    }
}
