/*
 * Holds one set of player match statistics parsed by Gson from JSON. Each @SerializedName maps a
 * snake_case key onto a field, and the un-annotated id, evaluation and ranking take their own
 * names as keys under Gson's default naming. Every statistic, counts and ratios alike, is kept as
 * a String, so callers get the server's text unchanged and must parse it before doing arithmetic.
 * RecordSearchEntity embeds one of these as its "data" payload, and SearchTwoEntity holds one for
 * each of the solo, squad and duo modes.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

public class RecordDetailsEntity {

    /**
     * A primitive int, so a response that omits "id" leaves it at 0 rather than null.
     */
    private int id;
    private String evaluation;
    @SerializedName("total_match_num")
    private String totalMatchNum;
    @SerializedName("ranking_num")
    private String rankingNum;
    @SerializedName("wins_num")
    private String winsNum;
    private String ranking;
    @SerializedName("ranking_top_percent")
    private String paiMing;
    @SerializedName("k_d")
    private String KD;//K/D
    @SerializedName("wins_ration")
    private String WinsRation;//胜率
    @SerializedName("top_10")
    private String qianTen;//前十
    @SerializedName("top_10_ration")
    private String qianTenRation;//前10比例
    @SerializedName("shot_head_ration")
    private String shotHeadRation;//爆头率

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getTotalMatchNum() {
        return totalMatchNum;
    }

    public void setTotalMatchNum(String totalMatchNum) {
        this.totalMatchNum = totalMatchNum;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(String rankingNum) {
        this.rankingNum = rankingNum;
    }

    public String getPaiMing() {
        return paiMing;
    }

    public void setPaiMing(String paiMing) {
        this.paiMing = paiMing;
    }

    public String getWinsNum() {
        return winsNum;
    }

    public void setWinsNum(String winsNum) {
        this.winsNum = winsNum;
    }

    public String getKD() {
        return KD;
    }

    public void setKD(String KD) {
        this.KD = KD;
    }

    public String getWinsRation() {
        return WinsRation;
    }

    /**
     * The capitalised field name differs from the parameter name, so this plain assignment reaches
     * the field without needing this.
     */
    public void setWinsRation(String winsRation) {
        WinsRation = winsRation;
    }

    public String getQianTen() {
        return qianTen;
    }

    public void setQianTen(String qianTen) {
        this.qianTen = qianTen;
    }

    public String getQianTenRation() {
        return qianTenRation;
    }

    public void setQianTenRation(String qianTenRation) {
        this.qianTenRation = qianTenRation;
    }

    public String getShotHeadRation() {
        return shotHeadRation;
    }

    public void setShotHeadRation(String shotHeadRation) {
        this.shotHeadRation = shotHeadRation;
    }
}
