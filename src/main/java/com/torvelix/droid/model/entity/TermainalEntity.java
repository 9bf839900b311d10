package com.torvelix.droid.model.entity;

/**
 * A terminal (logged-in device) of the account. Only used as a type: no member is read anywhere.
 */
public class TermainalEntity {
}
