/*
 * Holds three support statistics, assists, heal and revives, as Strings. With no @SerializedName,
 * Gson's default naming binds each one to an identically named JSON key, and a missing key leaves
 * it null.
 */
package com.torvelix.droid.model.entity;

public class SupportEntity {

    private String assists;
    private String heal;
    private String revives;

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getHeal() {
        return heal;
    }

    public void setHeal(String heal) {
        this.heal = heal;
    }

    public String getRevives() {
        return revives;
    }

    public void setRevives(String revives) {
        this.revives = revives;
    }
}
