package com.torvelix.droid.model.entity;

/**
 * 购买记录. A row of BuyAdapter, which binds no field.
 */
public class BuyEntity {
}
