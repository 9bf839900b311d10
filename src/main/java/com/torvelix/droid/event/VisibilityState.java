/*
 * Mutable holder for one visibility flag, set in the constructor and replaceable through
 * setVisible.
 */
package com.torvelix.droid.event;

public class VisibilityState {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public VisibilityState(boolean visible) {
        this.visible = visible;
    }
}
