/*
 * Holds one name string; the field is public, so it can change without the setter.
 */
package com.torvelix.droid.event;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
