/*
 * Shared string constants naming two server code values.
 */
package com.torvelix.droid.error;

public interface ErrorCodes {
    String OVERTOP = "overtop";
    String BIND_USER = "bind_user";
}
