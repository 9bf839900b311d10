/*
 * ButterKnife binder for BindAccountDialog. bind looks up the edit field, the confirm text and the
 * close icon in the inflated view and stores them in the dialog's fields. Clicks on the confirm
 * text and the close icon go to onViewClicked through debouncing listeners. unbind sets all three
 * fields back to null.
 */
package com.torvelix.droid.module.user.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class BindAccountDialog$$ViewBinder<T extends BindAccountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.et_new_use_name, "field 'mEtNewUseName'");
    target.mEtNewUseName = finder.castView(view, R.id.et_new_use_name, "field 'mEtNewUseName'");
    view = finder.findRequiredView(source, R.id.tv_bind_success, "field 'mTvBindSuccess' and method 'onViewClicked'");
    target.mTvBindSuccess = finder.castView(view, R.id.tv_bind_success, "field 'mTvBindSuccess'");
    // A DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on their views; only the field references are cleared.
    target.mEtNewUseName = null;
    target.mTvBindSuccess = null;
    target.mIvClose = null;
  }
}
