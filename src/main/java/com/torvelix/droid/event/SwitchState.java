/*
 * Holds one on/off flag; the field is package-visible, so same-package code can write it directly.
 */
package com.torvelix.droid.event;

public class SwitchState {
    boolean on;

    public SwitchState(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
