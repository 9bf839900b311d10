/*
 * Copies the three views that the message fragment marks with @Bind from the inflated layout into
 * its fields. Each lookup uses findRequiredView, so a layout without one of these ids fails at
 * bind time and names the field.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class SystemMessageFrament$$ViewBinder<T extends SystemMessageFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.spComment = finder.castView((View) finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'"), R.id.sp_comment, "field 'spComment'");
    target.mRvMessageList = finder.castView((View) finder.findRequiredView(source, R.id.rv_message_list, "field 'mRvMessageList'"), R.id.rv_message_list, "field 'mRvMessageList'");
    target.mIvNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.iv_no_message, "field 'mIvNoMessage'"), R.id.iv_no_message, "field 'mIvNoMessage'");
  }

  @Override
  public void unbind(T target) {
    target.spComment = null;
    target.mRvMessageList = null;
    target.mIvNoMessage = null;
  }
}
