package com.torvelix.droid.model.entity;

/**
 * 可用优惠券 (TicketEntity.display). No caller reads a field.
 */
public class DisplayEntity {
}
