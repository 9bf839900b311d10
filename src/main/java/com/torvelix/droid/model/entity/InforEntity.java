package com.torvelix.droid.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 资讯 / 视频条目. Travels inside InforWebEntity as an intent extra, so it is Serializable.
 * type 0 and 1 are articles, 2 is a video; InformationAdapter picks the row layout by it.
 */
public class InforEntity implements MultiItemEntity, Serializable {

    private String id;
    private String title;
    private String smalltext;
    private String pic;
    private String url;
    private String look;
    @SerializedName("comment_num")
    private String commentNum;
    private long time;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getLook() {
        return look;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
