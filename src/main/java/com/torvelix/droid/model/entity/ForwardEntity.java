/*
 * Holds the movement distances of a filtered record result, reached through
 * PubRecordSelectEntity.forward; all three stay Strings, and total is not computed from walk and
 * ride.
 */
package com.torvelix.droid.model.entity;

/**
 * 数据统计-载具&移动距离
**/
public class ForwardEntity {

  private String walk;    //步行
  private String ride;   //乘车
  private String total;  //移动

  public String getWalk() {
    return walk;
  }

  public void setWalk(String walk) {
    this.walk = walk;
  }

  public String getRide() {
    return ride;
  }

  public void setRide(String ride) {
    this.ride = ride;
  }

  public String getTotal() {
    return total;
  }

  public void setTotal(String total) {
    this.total = total;
  }
}
