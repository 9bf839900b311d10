/*
 * Wraps the InforEntity items that Gson reads from the JSON key list into inforList.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资讯列表entity
**/
public class InforListEntity {

    @SerializedName("list")
    private List<InforEntity> inforList;

    public List<InforEntity> getInforList() {
        return inforList;
    }

    public void setInforList(List<InforEntity> inforList) {
        this.inforList = inforList;
    }
}
