package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One comment. In a CommentListEntity the first entry is the top comment and the rest are its
 * replies; fu_id is set locally to the top comment's id. time is in seconds.
 */
public class CommentEntity {

    private int id;
    private int uid;
    private int fu_id;
    private String nick_name;
    private String avatar;
    private String content;
    @SerializedName("reply_name")
    private String replyName;
    private String is_good;
    private int is_hot;
    private String good_num;
    private long time;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getFu_id() {
        return fu_id;
    }

    public void setFu_id(int fu_id) {
        this.fu_id = fu_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getIs_good() {
        return is_good;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public String getGood_num() {
        return good_num;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "CommentEntity{id=" + id + ", uid=" + uid + ", fu_id=" + fu_id + ", nick_name='" + nick_name
                + "', reply_name='" + replyName + "', content='" + content + "', is_good='" + is_good
                + "', good_num='" + good_num + "', time=" + time + "}";
    }
}
