/*
 * Receives the outcome of a login: the session on success, or on failure the message, the code and
 * the account's terminals.
 */
package com.torvelix.droid.presenter.view;

import com.torvelix.droid.model.entity.SessionIdEntity;
import com.torvelix.droid.model.entity.TermainalEntity;

import java.util.List;

/**
 * Told the result of a login.
 */
public interface LineView {
    void onLoginSuccess(SessionIdEntity data);

    void onLoginFailed(String msg, String code, List<TermainalEntity> terminals);
}
