package com.torvelix.droid.presenter.view;

/**
 * Told the result of the version check on the current line.
 */
public interface StartView {
    void onNavigateMain();

    void onLineError();
}
