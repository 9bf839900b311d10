/*
 * Holds one title string; the field is package-visible and can also be changed through setTitle.
 */
package com.torvelix.droid.event;

public class TitleHolder {
    String title;

    public TitleHolder(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
