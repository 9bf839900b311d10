/*
 * Connects PostBianjiActivity's back, send, gallery and hide-keyboard views to its onViewClicked
 * method, giving each a debouncing click listener that passes the clicked view on.
 */
package com.torvelix.droid.module.community.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class PostBianjiActivity$$ViewBinder<T extends PostBianjiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the source, so all
    // four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gallery, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hide_keyboard, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * No target fields were bound, so unbind has nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
