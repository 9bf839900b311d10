package com.torvelix.droid.event;

/**
 * Event object holding the data of a comment click. It is mutable, and every field has a setter.
 */
public class CommentClickEvent {
    private int pid;
    private int replyUid;
    private int commentId;
    private boolean onClick;
    private String nickName;
    private String context;
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String text;

    /**
     * Parameter names differ from the fields: position is stored as commentId and reply as
     * context.
     */
    public CommentClickEvent(int pid, int replyUid, int position, String nick_name, String reply, boolean onClick, String text) {
        this.pid = pid;
        this.replyUid = replyUid;
        this.commentId = position;
        this.onClick = onClick;
        this.nickName = nick_name;
        this.context = reply;
        this.text = text;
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

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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
        // The labels here are reply_uid, comment_id, nick_name and mContext, and text is left out
        // of the output.
        return "CommentClickEvent{" +
                "pid=" + pid +
                ", reply_uid=" + replyUid +
                ", comment_id=" + commentId +
                ", onClick=" + onClick +
                ", nick_name='" + nickName + '\'' +
                ", mContext='" + context + '\'' +
                '}';
    }
}
