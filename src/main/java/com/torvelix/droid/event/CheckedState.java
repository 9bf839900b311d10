/*
 * Mutable holder for one checked flag, set at construction and replaceable afterwards through
 * setChecked.
 */
package com.torvelix.droid.event;

public class CheckedState {
    private boolean checked;

    public CheckedState(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {

        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
