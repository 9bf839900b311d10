/*
 * Wraps a single int, mPice, set by the constructor and changeable through its setter.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

public class PackageEntity implements Serializable{

    private int mPice;

    public PackageEntity(int mPice) {
        this.mPice = mPice;
    }

    public int getmPice() {
        return mPice;
    }

    public void setmPice(int mPice) {
        this.mPice = mPice;
    }
}
