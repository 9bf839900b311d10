package com.torvelix.droid.event;

/**
 * Tells the comment list that a comment was sent: whether to reload, and the id of the comment to
 * scroll to. The id is stored as given, null included.
 */
public class StatusMessage {
    private boolean reload;
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public StatusMessage(boolean reload, String commentId) {
        this.reload = reload;
        this.commentId = commentId;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }
}
