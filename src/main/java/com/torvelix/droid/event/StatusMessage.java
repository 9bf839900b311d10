package com.torvelix.droid.event;

/**
 * Mutable pair of an enabled flag and a message. The message is stored as given, null included.
 */
public class StatusMessage {
    private boolean enabled;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StatusMessage(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
