package com.torvelix.droid.model.entity;

/**
 * 套餐订单 (PayRequest.requestPay). No caller reads a field.
 */
public class PayInfo {
}
