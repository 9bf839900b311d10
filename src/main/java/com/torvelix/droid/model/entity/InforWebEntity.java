/*
 * Pairs a display title with its InforEntity, set through the constructor or the setters. Java
 * serialization of the whole object works only if InforEntity is serializable too.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * 资讯web页
**/
public class InforWebEntity implements Serializable{

    private String title;
    private InforEntity inforEntity;

    public InforWebEntity(String title, InforEntity inforEntity) {
        this.title = title;
        this.inforEntity = inforEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InforEntity getInforEntity() {
        return inforEntity;
    }

    public void setInforEntity(InforEntity inforEntity) {
        this.inforEntity = inforEntity;
    }
}
