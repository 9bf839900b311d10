package com.torvelix.droid.model.entity;

/**
 * 支付签名 (PayRequest sign calls). No caller reads a field.
 */
public class PayEntity {
}
