/*
 * Describes one coupon. Gson maps the JSON keys ticket_money and need_pay onto ticketMoney and
 * needPay, while id and title use their field names.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券
**/
public class CouponEntity {

  private String id;
  private String title;
  @SerializedName("ticket_money")
  private String ticketMoney;
  @SerializedName("need_pay")
  private double needPay;

  /**
   * The argument order differs from the field order: title, ticketMoney, needPay, and id last.
   */
  public CouponEntity(String title, String ticketMoney, double needPay, String id) {
    this.title = title;
    this.ticketMoney = ticketMoney;
    this.needPay = needPay;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTicketMoney() {
    return ticketMoney;
  }

  public void setTicketMoney(String ticketMoney) {
    this.ticketMoney = ticketMoney;
  }

  public double getNeedPay() {
    return needPay;
  }

  public void setNeedPay(double needPay) {
    this.needPay = needPay;
  }
}
