package com.torvelix.droid.event;

/**
 * Mutable progress, paused flag and max. Progress is not clamped to max or checked for zero or
 * negative values.
 */
public class ProgressState {
    private int progress;
    private boolean paused;
    private int max;

    public int getProgress() {
        return progress;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ProgressState(int progress, boolean paused, int max) {
        this.progress = progress;
        this.paused = paused;
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isPaused() {
        return paused;
    }
}
