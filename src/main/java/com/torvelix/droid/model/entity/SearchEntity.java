/*
 * Models a search answer whose "data" key holds per-mode statistics as a SearchTwoEntity,
 * alongside avatar, hot region, default region, default season and season strings. Gson fills each
 * field through @SerializedName, and any key missing from the JSON leaves its field null. The
 * outer keys match RecordSearchEntity's, so which of the two classes a caller parses into decides
 * whether "data" is read as one statistics object or as separate solo, duo and squad objects.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

public class SearchEntity {
    @SerializedName("avatar_url")
    private String avaterUrl;
    @SerializedName("hot_region")
    private String regionList;
    @SerializedName("default_region")
    private String defaultRegion;
    @SerializedName("default_season")
    private String defaultSeason;
    @SerializedName("season")
    private String season;
    /**
     * Null whenever the response lacks "data", so callers of getmData() must check it before
     * reaching into a mode.
     */
    @SerializedName("data")
    private SearchTwoEntity mData;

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

    public SearchTwoEntity getmData() {
        return mData;
    }

    public void setmData(SearchTwoEntity mData) {
        this.mData = mData;
    }

    @Override
    public String toString() {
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
