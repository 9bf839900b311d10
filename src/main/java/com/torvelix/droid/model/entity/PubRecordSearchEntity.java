/*
 * Top-level result of a record search. It holds the season grade and rank, recent matches,
 * per-mode summaries as MoShiEntity, and the totals block as PubRecordDetailsEntity. It also
 * carries the default region and season and an avatar address. Unannotated fields take their JSON
 * keys from their names, and the annotations map the rest.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* PUBG战绩查询entity
* */
public class PubRecordSearchEntity {

    private String grade;   //赛季段位
    /**
     * A double, unlike the String grade beside it, so it reads 0.0 when the key is absent.
     */
    private double rank;    //赛季段位排名
    private String total_match;      // 总场次
    private List<MatchEntity> match;    //最近场次记录列表
    private List<MoShiEntity> overview;     //游戏模式数据
    /**
     * Filled from the JSON key total, not from mData.
     */
    @SerializedName("total")
    private PubRecordDetailsEntity mData;  //pubg数据
    @SerializedName("default_region")
    private String defaultRegion;   //默认地区
    @SerializedName("default_season")
    private String defaultSeason;   //默认赛季
    /**
     * The Java field is spelled avaterUrl while the JSON key is avatar_url, so renaming the field
     * is harmless but changing the annotation is not.
     */
    @SerializedName("avatar_url")
    private String avaterUrl;   //头像地址
    /**
     * Read from the key region as one String; no list structure exists in this class.
     */
    @SerializedName("region")
    private String regionList;
    @SerializedName("season")
    private String season;

    public String getTotal_match() {
        return total_match;
    }

    public void setTotal_match(String total_match) {
        this.total_match = total_match;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public double getRank() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public List<MatchEntity> getMatch() {
        return match;
    }

    public void setMatch(List<MatchEntity> match) {
        this.match = match;
    }

    public List<MoShiEntity> getOverview() {
        return overview;
    }

    public void setOverview(List<MoShiEntity> overview) {
        this.overview = overview;
    }

    public PubRecordDetailsEntity getmData() {
        return mData;
    }

    public void setmData(PubRecordDetailsEntity mData) {
        this.mData = mData;
    }

    public String getDefaultRegion() {
        return defaultRegion;
    }

    public void setDefaultRegion(String defaultRegion) {
        this.defaultRegion = defaultRegion;
    }

    public String getDefaultSeason() {
        return defaultSeason;
    }

    public void setDefaultSeason(String defaultSeason) {
        this.defaultSeason = defaultSeason;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public String getRegionList() {
        return regionList;
    }

    public void setRegionList(String regionList) {
        this.regionList = regionList;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
