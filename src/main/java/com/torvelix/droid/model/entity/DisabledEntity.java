package com.torvelix.droid.model.entity;

/**
 * 不可用优惠券 (TicketEntity.disabled). No caller reads a field.
 */
public class DisabledEntity {
}
