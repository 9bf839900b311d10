/*
 * Holds the five radar-chart values of a filtered record result, reached through
 * PubRecordSelectEntity.radar. Each is an unparsed String with a _p suffix. The field names double
 * as JSON keys under Gson's default naming, so renaming one leaves it null after parsing.
 */
package com.torvelix.droid.model.entity;

/**
 * 雷达图
 */
public class LeiDaEntity {

    private String survival_p;
    private String rating_p;
    private String total_p;
    private String assists_p;
    private String win_rate_p;

    public String getSurvival_p() {
        return survival_p;
    }

    public void setSurvival_p(String survival_p) {
        this.survival_p = survival_p;
    }

    public String getRating_p() {
        return rating_p;
    }

    public void setRating_p(String rating_p) {
        this.rating_p = rating_p;
    }

    public String getTotal_p() {
        return total_p;
    }

    public void setTotal_p(String total_p) {
        this.total_p = total_p;
    }

    public String getAssists_p() {
        return assists_p;
    }

    public void setAssists_p(String assists_p) {
        this.assists_p = assists_p;
    }

    public String getWin_rate_p() {
        return win_rate_p;
    }

    public void setWin_rate_p(String win_rate_p) {
        this.win_rate_p = win_rate_p;
    }
}
