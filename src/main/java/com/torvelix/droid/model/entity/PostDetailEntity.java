/*
 * Holds one community post's detail as parsed from the server: the title, the html content, the
 * writer's id, name and avatar, the creation time and a like flag, each exposed only through a
 * getter.
 */
package com.torvelix.droid.model.entity;

/**
 * 社区帖子详情. content is the post's html; created_at is in seconds; is_good > 0 means liked.
 */
public class PostDetailEntity {

    private String title;
    private String content;
    private String writer_id;
    private String writer_name;
    private String writer_avatar;
    /**
     * Seconds, so it must be multiplied by 1000 before it goes to DateUtil.formatTime, which works
     * in milliseconds.
     */
    private long created_at;
    private int is_good;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getWriter_id() {
        return writer_id;
    }

    public String getWriter_name() {
        return writer_name;
    }

    public String getWriter_avatar() {
        return writer_avatar;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getIs_good() {
        return is_good;
    }
}
