/*
 * Carries start-up values that Gson reads from the JSON keys register_agreement and radius_prefix
 * into camel-case fields; each stays null when its key is absent.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 初始化数据
**/
public class InitEntity {

  @SerializedName("register_agreement")
  private String registerAgreement;
  @SerializedName("radius_prefix")
  private String radiusPrefix;

  public String getRadiusPrefix() {
    return radiusPrefix;
  }

  public void setRadiusPrefix(String radiusPrefix) {
    this.radiusPrefix = radiusPrefix;
  }

  public String getRegisterAgreement() {
    return registerAgreement;
  }

  public void setRegisterAgreement(String registerAgreement) {
    this.registerAgreement = registerAgreement;
  }
}
