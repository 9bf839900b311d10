/*
 * Selects which fragment CommonActivity creates as its first screen.
 */
package com.torvelix.droid.module.general;

public enum CommonContentType
{
    SEARCH,EAT,RECORD,MESSAGE, SETTING, COLLECT,SEARCH_RECORD,POST_SHOW;
}
