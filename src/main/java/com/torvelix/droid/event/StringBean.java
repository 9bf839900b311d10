/*
 * Wraps one string value, stored as given, with a getter and a setter.
 */
package com.torvelix.droid.event;

public class StringBean {
    private String value;

    public StringBean(String val) {
        this.value = val;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
