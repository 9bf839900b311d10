package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * web页: the title shown in the title bar and the url to load. Passed as the "webview" extra.
 */
public class WebEntity implements Serializable {

    private String title;
    private String url;

    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
