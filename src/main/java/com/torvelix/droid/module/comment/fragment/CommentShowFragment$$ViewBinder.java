/*
 * Looks up the three views a CommentShowFragment needs by id, casts each to its field's type and
 * stores it in the target, then clears those fields on unbind. findRequiredView fails when an id
 * is missing from the layout, and the quoted field name goes into its message.
 */
package com.torvelix.droid.module.comment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class CommentShowFragment$$ViewBinder<T extends com.torvelix.droid.module.comment.fragment.CommentShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'rvCommentList'");
    target.rvCommentList = finder.castView(view, R.id.rv_comment_list, "field 'rvCommentList'");
    view = finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'");
    target.spComment = finder.castView(view, R.id.sp_comment, "field 'spComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_null, "field 'tvCommentNull'");
    target.tvCommentNull = finder.castView(view, R.id.tv_comment_null, "field 'tvCommentNull'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the fragment's view is gone, while the
    // fragment itself lives on.
    target.rvCommentList = null;
    target.spComment = null;
    target.tvCommentNull = null;
  }
}
