/*
 * Holds the survival statistics most_survival, v_destroys and v_survival as unparsed Strings.
 * Without annotations, Gson's default naming needs JSON keys spelled exactly like these fields,
 * underscores included, and any absent key stays null.
 */
package com.torvelix.droid.model.entity;

public class SurvivalEntity {

    private String most_survival;
    private String v_destroys;
    private String v_survival;

    public String getV_destroys() {
        return v_destroys;
    }

    public void setV_destroys(String v_destroys) {
        this.v_destroys = v_destroys;
    }

    public String getV_survival() {
        return v_survival;
    }

    public void setV_survival(String v_survival) {
        this.v_survival = v_survival;
    }

    public String getMost_survival() {
        return most_survival;
    }

    public void setMost_survival(String most_survival) {
        this.most_survival = most_survival;
    }
}
