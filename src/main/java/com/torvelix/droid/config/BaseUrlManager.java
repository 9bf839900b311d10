package com.torvelix.droid.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the server lines (base URLs) and which one is current. Before a list is saved the default
 * line is current. A current URL always ends with "/", since API paths are appended to it.
 */
public class BaseUrlManager {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static List<String> baseUrls = new ArrayList<>();
    private static String baseUrl = DEFAULT_BASE_URL;

    /**
     * Keeps the lines in their order and makes the first one current.
     */
    public static synchronized void saveBaseUrlList(List<String> urls) {
        baseUrls = new ArrayList<>(urls);
        if (!baseUrls.isEmpty()) {
            setBaseUrlByIndex(0);
        }
    }

    public static synchronized void setBaseUrlByIndex(int index) {
        String url = baseUrls.get(index).trim();
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }
}
