package com.torvelix.droid.event;

/**
 * Mutable count, active flag and limit. Nothing here checks count against limit or rejects
 * negative values.
 */
public class CounterState {
    private int count;
    private boolean active;
    private int limit;

    public int getCount() {
        return count;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CounterState(int count, boolean active, int limit) {
        this.count = count;
        this.active = active;
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isActive() {
        return active;
    }
}
