/*
 * Six constants naming the steps of an account flow, in this order: start, login, register,
 * password, forget and reset.
 */
package com.torvelix.droid.module.user;

public enum AccountStep {
    START, LOGIN, REGISTER, PASSWORD,FORGET,RESET
}
