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
    @SerializedName("new_text")
    private String newText;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNewText() {
        return newText;
    }

    public void setNewText(String newText) {
        this.newText = newText;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
