package com.torvelix.droid.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.model.HttpHeaders;
import com.torvelix.droid.model.AccountModel;

import java.util.UUID;

/**
 * Request headers. Both kinds carry this install's device code; the user headers carry the saved
 * session id, the anonymous ones a blank one (they become OkGo's common headers, which persist, so
 * an anonymous request must overwrite the session a user request left there).
 */
public class RequestHeaders {
    public static final String SESSION_ID = "Session-Id";
    public static final String DEVICE_CODE = "Device-Code";

    private static final String PREFS = "device";
    private static final String PREF_DEVICE_CODE = "device_code";

    public static HttpHeaders createUserHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        String sessionId = AccountModel.getInstance().getSessionId();
        headers.put(SESSION_ID, sessionId == null ? "" : sessionId);
        headers.put(DEVICE_CODE, getDeviceCode(context));
        return headers;
    }

    public static HttpHeaders createAnonymousHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put(SESSION_ID, "");
        headers.put(DEVICE_CODE, getDeviceCode(context));
        return headers;
    }

    /**
     * Made once per install and kept in the preferences.
     */
    private static synchronized String getDeviceCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String code = preferences.getString(PREF_DEVICE_CODE, null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(PREF_DEVICE_CODE, code).apply();
        }
        return code;
    }
}
