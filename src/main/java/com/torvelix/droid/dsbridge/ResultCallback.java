/*
 * Single-method callback that receives one result string.
 */
package com.torvelix.droid.dsbridge;

public interface ResultCallback {
    void onResult(String result);
}
