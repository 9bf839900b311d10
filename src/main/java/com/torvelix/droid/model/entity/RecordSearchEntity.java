/*
 * Models the top-level answer to a record query: one RecordDetailsEntity under "data", plus
 * avatar, region and season strings, all bound by Gson through @SerializedName. Its JSON keys
 * match SearchEntity's, except that "data" here is a single flat statistics object rather than one
 * object per mode. The class a caller parses into therefore decides how the same payload is read.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 战绩查询结果
 */
public class RecordSearchEntity {

    @SerializedName("data")
    private RecordDetailsEntity mData;
    @SerializedName("avatar_url")
    private String avaterUrl;
    /**
     * The "hot_region" value is held as one String despite the list-like field name; any splitting
     * into separate regions is left to the caller.
     */
    @SerializedName("hot_region")
    private String regionList;
    @SerializedName("default_region")
    private String defaultRegion;
    @SerializedName("default_season")
    private String defaultSeason;
    @SerializedName("season")
    private String season;

    public RecordDetailsEntity getmData() {
        return mData;
    }

    public void setmData(RecordDetailsEntity mData) {
        this.mData = mData;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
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

    @Override
    public String toString() {
        // RecordDetailsEntity does not override toString, so mData prints as its class name and
        // hash code, or as "null" when the response had no "data".
        return "RecordSearchEntity{" +
                "mData=" + mData +
                ", avaterUrl='" + avaterUrl + '\'' +
                ", regionList='" + regionList + '\'' +
                ", defaultRegion='" + defaultRegion + '\'' +
                ", defaultSeason='" + defaultSeason + '\'' +
                ", season='" + season + '\'' +
                '}';
    }
}
