/*
 * Mutable holder for one enabled flag; the constructor sets the first value and setEnabled
 * replaces it.
 */
package com.torvelix.droid.event;

public class EnabledState {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
