/*
 * Read-only holder filled from JSON by Gson: there are no setters, and each getter returns the
 * parsed value, or null when the key is absent.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 文章 / 视频详情. newText is the article's html, video_url the video of a video article.
 */
public class DetailsEntity {

    private String title;
    private String writer;
    private String look;
    private String pic;
    /**
     * Fixes the JSON key as new_text, so the Java field name can differ from it.
     */
    @SerializedName("new_text")
    private String newText;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public String getWriter() {
        return writer;
    }

    public String getLook() {
        return look;
    }

    public String getPic() {
        return pic;
    }

    public String getNewText() {
        return newText;
    }

    public String getVideo_url() {
        return video_url;
    }
}
