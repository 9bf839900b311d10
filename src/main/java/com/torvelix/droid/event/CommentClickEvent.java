/*
 * Carries the data of one clicked comment: pid, the replied user's id, the comment id, a nick
 * name, the content text, an avatar and an onClick flag. Every field has a setter and nothing is
 * validated, so null strings and zero ids pass through as given.
 */
package com.torvelix.droid.event;

public class CommentClickEvent {
    private int pid;
    private int replyUid;
    private int commentId;
    private boolean onClick;
    private String nickName;
    private String content;
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Declared after its accessors, but the constructor sets it like the other fields.
     */
    private String avatar;

    /**
     * Argument order differs from field order: onClick comes after content, and avatar comes last.
     * The three ints are adjacent, so swapping two of them still compiles; the same holds for
     * nickName and content.
     */
    public CommentClickEvent(int pid, int replyUid, int commentId, String nickName, String content, boolean onClick, String avatar) {
        this.pid = pid;
        this.replyUid = replyUid;
        this.commentId = commentId;
        this.onClick = onClick;
        this.nickName = nickName;
        this.content = content;
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }

    @Override
    public String toString() {
        // The labels here are reply_uid, comment_id, nick_name and mContext (the content), and
        // avatar is left out of the output.
        return "CommentClickEvent{" +
                "pid=" + pid +
                ", reply_uid=" + replyUid +
                ", comment_id=" + commentId +
                ", onClick=" + onClick +
                ", nick_name='" + nickName + '\'' +
                ", mContext='" + content + '\'' +
                '}';
    }
}
