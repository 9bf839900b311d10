/*
 * Plain holder for the combat block of a filtered record result, reached through
 * PubRecordSelectEntity.combat. Every value, counts and rates alike, stays a String, so sorting or
 * arithmetic needs parsing first and must cope with null when a key is absent.
 */
package com.torvelix.droid.model.entity;

/**
 * 战斗统计-参战信息
 */

public class CombatEntity {

    /**
     * Under Gson's default naming the snake_case field names are the JSON keys, so renaming one
     * leaves it unfilled.
     */
    private String avg_kill;    //平均击杀
    private String damage;      //总伤害
    private String hand_shot;      //爆头数
    /**
     * Stored apart from hand_shot; nothing here derives one from the other, so the two can
     * disagree.
     */
    private String hand_shot_rate;
    private String round_kill;  //最多击杀
    private String streaks_kill;   //最长连续击杀
    /**
     * A raw String like its neighbours, with no unit fixed in this class.
     */
    private String longest_kill;
    private String road_kill;   //驾驶载具撞死敌人数量
    private String v_destroys;  //摧毁载具

    public String getAvg_kill() {
        return avg_kill;
    }

    public void setAvg_kill(String avg_kill) {
        this.avg_kill = avg_kill;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getHand_shot() {
        return hand_shot;
    }

    public void setHand_shot(String hand_shot) {
        this.hand_shot = hand_shot;
    }

    public String getHand_shot_rate() {
        return hand_shot_rate;
    }

    public void setHand_shot_rate(String hand_shot_rate) {
        this.hand_shot_rate = hand_shot_rate;
    }

    public String getRound_kill() {
        return round_kill;
    }

    public void setRound_kill(String round_kill) {
        this.round_kill = round_kill;
    }

    public String getStreaks_kill() {
        return streaks_kill;
    }

    public void setStreaks_kill(String streaks_kill) {
        this.streaks_kill = streaks_kill;
    }

    public String getLongest_kill() {
        return longest_kill;
    }

    public void setLongest_kill(String longest_kill) {
        this.longest_kill = longest_kill;
    }

    public String getRoad_kill() {
        return road_kill;
    }

    public void setRoad_kill(String road_kill) {
        this.road_kill = road_kill;
    }

    public String getV_destroys() {
        return v_destroys;
    }

    public void setV_destroys(String v_destroys) {
        this.v_destroys = v_destroys;
    }
}
