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
    private String[] img_list = new String[0];

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public String getWriter_name() {
        return writer_name;
    }

    public void setWriter_name(String writer_name) {
        this.writer_name = writer_name;
    }

    public String getWriter_avatar() {
        return writer_avatar;
    }

    public void setWriter_avatar(String writer_avatar) {
        this.writer_avatar = writer_avatar;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getGood_num() {
        return good_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String[] getImg_list() {
        return img_list;
    }

    public void setImg_list(String[] img_list) {
        this.img_list = img_list;
    }
}
