package com.torvelix.droid.event;

/**
 * Asks for more replies of one post comment: the top comment's id, a load flag and the row's
 * adapter position. Nothing here checks the id or the position.
 */
public class ProgressState {
    private int commentId;
    private boolean loadMore;
    private int position;

    public int getCommentId() {
        return commentId;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public ProgressState(int commentId, boolean loadMore, int position) {
        this.commentId = commentId;
        this.loadMore = loadMore;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
