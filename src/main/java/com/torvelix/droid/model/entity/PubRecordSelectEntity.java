/*
 * Result of a filtered record query. It groups the movement, support, radar, combat and survival
 * blocks with recent matches, a summary, and the available filter types. forward, support, radar,
 * match, combat and survival use their field names as JSON keys.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* PUBG战绩筛选信息
* */
public class PubRecordSelectEntity {

    private ForwardEntity forward;
    private SupportEntity support;
    private LeiDaEntity radar;
    private List<MatchEntity> match;
    private CombatEntity combat;
    /**
     * Here the key overview holds a single SelectRecordEntity, while PubRecordSearchEntity reads
     * the same key as a list of MoShiEntity, so the two shapes differ under one key name.
     */
    @SerializedName("overview")
    private SelectRecordEntity mData;
    private SurvivalEntity survival;
    /**
     * Filled from the JSON key type_num.
     */
    @SerializedName("type_num")
    private List<SelectEntity> mSelectType;

    public List<MatchEntity> getMatch() {
        return match;
    }

    public void setMatch(List<MatchEntity> match) {
        this.match = match;
    }

    public SelectRecordEntity getmData() {
        return mData;
    }

    public void setmData(SelectRecordEntity mData) {
        this.mData = mData;
    }

    public List<SelectEntity> getmSelectType() {
        return mSelectType;
    }

    public void setmSelectType(List<SelectEntity> mSelectType) {
        this.mSelectType = mSelectType;
    }

    public ForwardEntity getForward() {
        return forward;
    }

    public void setForward(ForwardEntity forward) {
        this.forward = forward;
    }

    public SupportEntity getSupport() {
        return support;
    }

    public void setSupport(SupportEntity support) {
        this.support = support;
    }

    public LeiDaEntity getRadar() {
        return radar;
    }

    public void setRadar(LeiDaEntity radar) {
        this.radar = radar;
    }

    public CombatEntity getCombat() {
        return combat;
    }

    public void setCombat(CombatEntity combat) {
        this.combat = combat;
    }

    public SurvivalEntity getSurvival() {
        return survival;
    }

    public void setSurvival(SurvivalEntity survival) {
        this.survival = survival;
    }
}
