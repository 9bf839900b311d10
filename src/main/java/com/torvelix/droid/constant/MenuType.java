/*
 * Five menu entry kinds; ordinal() and values() follow this declaration order.
 */
package com.torvelix.droid.constant;

public enum MenuType{
    USERINFO, MESSAGE, BUY, USE, ABOUT
}
