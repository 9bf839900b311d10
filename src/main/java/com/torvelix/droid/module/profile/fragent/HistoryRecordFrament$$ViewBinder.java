/*
 * Binds the refresh container, the record list and the empty-state image of HistoryRecordFrament
 * to its fields by id. unbind nulls them again. The list field is filled from the rv_message_list
 * id, so the layout must contain a view with that id.
 */
package com.torvelix.droid.module.profile.fragent;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class HistoryRecordFrament$$ViewBinder<T extends HistoryRecordFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'");
    target.spComment = finder.castView(view, R.id.sp_comment, "field 'spComment'");
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'mRvRecordList'");
    target.mRvRecordList = finder.castView(view, R.id.rv_message_list, "field 'mRvRecordList'");
    view = finder.findRequiredView(source, R.id.iv_no_message, "field 'mIvNoMessage'");
    target.mIvNoMessage = finder.castView(view, R.id.iv_no_message, "field 'mIvNoMessage'");
  }

  /**
   * Clearing spComment here is what the delayed refresh and load-more runnables in
   * HistoryRecordFrament test for before they touch it.
   */
  @Override public void unbind(T target) {
    target.spComment = null;
    target.mRvRecordList = null;
    target.mIvNoMessage = null;
  }
}
