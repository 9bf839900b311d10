/*
 * Wraps one page of CommentEntity items together with a page number and a click flag.
 */
package com.torvelix.droid.model.entity;

import java.util.List;

/**
 * 评论列表
**/
public class CommentListEntity {

    /**
     * Starts at 1; if Gson fills the object, this stays 1 when the JSON has no page key, because
     * the class has an implicit no-argument constructor.
     */
    private int page = 1;
    private boolean mClick;
    private List<CommentEntity> comment;

  public boolean ismClick() {
    return mClick;
  }

  public void setmClick(boolean mClick) {
    this.mClick = mClick;
  }

  public List<CommentEntity> getComment() {
    return comment;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setComment(List<CommentEntity> comment) {
    this.comment = comment;
  }
}
