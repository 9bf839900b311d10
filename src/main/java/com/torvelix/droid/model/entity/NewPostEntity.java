/*
 * Gson-filled post row with getters only; the counts comment_num and good_num arrive as strings,
 * so callers parse them or show them as text.
 */
package com.torvelix.droid.model.entity;

/**
 * 社区帖子列表条目. created_at is in seconds; img_list is never null (empty when the key is absent).
 */
public class NewPostEntity {

    private String id;
    private String title;
    private String smalltext;
    private String writer_name;
    private String writer_avatar;
    private String comment_num;
    private String good_num;
    private long created_at;
    /**
     * Gson builds the object through the default constructor before it sets fields, so this
     * initializer runs first and a response without img_list keeps the zero-length array.
     */
    private String[] img_list = new String[0];

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public String getWriter_name() {
        return writer_name;
    }

    public String getWriter_avatar() {
        return writer_avatar;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getGood_num() {
        return good_num;
    }

    public long getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes this entity.
     */
    public String[] getImg_list() {
        return img_list;
    }
}
