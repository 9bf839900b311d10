/*
 * Binds PhotoBrowserActivity's save button. bind finds the required saveTv view in the source and
 * sends its clicks, through ButterKnife's debouncing listener, to target.onViewClicked. unbind has
 * nothing to release, because no fields of the target are assigned.
 */
package com.torvelix.droid.module.photo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class PhotoBrowserActivity$$ViewBinder<T extends PhotoBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
