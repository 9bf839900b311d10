/*
 * Groups three RecordDetailsEntity objects keyed "solo", "squad" and "duo", one per game mode;
 * this object is found under "data" in SearchEntity. A mode absent from the JSON stays null, so
 * callers must check each getter's result.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

public class SearchTwoEntity {
    @SerializedName("solo")
    private RecordDetailsEntity solo;

    @SerializedName("squad")
    private RecordDetailsEntity squad;
    @SerializedName("duo")
    private RecordDetailsEntity duo;

    public RecordDetailsEntity getSolo() {
        return solo;
    }

    public void setSolo(RecordDetailsEntity solo) {
        this.solo = solo;
    }

    public RecordDetailsEntity getSquad() {
        return squad;
    }

    public void setSquad(RecordDetailsEntity squad) {
        this.squad = squad;
    }

    public RecordDetailsEntity getDuo() {
        return duo;
    }

    public void setDuo(RecordDetailsEntity duo) {
        this.duo = duo;
    }
}
