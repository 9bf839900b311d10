/*
 * Holds two lists: display of DisplayEntity items and disabled of DisabledEntity items. The
 * getters return the stored lists themselves, and an absent key leaves null rather than an empty
 * list.
 */
package com.torvelix.droid.model.entity;

import java.util.List;

public class TicketEntity {
    private List<DisplayEntity> display;
    private List<DisabledEntity> disabled;

    public List<DisplayEntity> getDisplay() {
        return display;
    }

    public void setDisplay(List<DisplayEntity> display) {
        this.display = display;
    }

    public List<DisabledEntity> getDisabled() {
        return disabled;
    }

    public void setDisabled(List<DisabledEntity> disabled) {
        this.disabled = disabled;
    }
}
