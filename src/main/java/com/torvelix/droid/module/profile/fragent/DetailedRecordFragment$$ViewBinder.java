/*
 * Binds three views of a DetailedRecordFragment layout to its fields by id and routes clicks on
 * view_top and iv_back_go to the same onViewClicked method. unbind clears those fields again. Each
 * findRequiredView passes a description that ButterKnife puts in its error when the id is not in
 * the layout.
 */
package com.torvelix.droid.module.profile.fragent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class DetailedRecordFragment$$ViewBinder<T extends DetailedRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'");
    target.mTlFqaTop = finder.castView(view, R.id.tl_fqa_top, "field 'mTlFqaTop'");
    view = finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    target.mVpFqaBottom = finder.castView(view, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    view = finder.findRequiredView(source, R.id.view_top, "field 'mViewTop' and method 'onViewClicked'");
    target.mViewTop = view;
    // view_top is both stored in a field and given a click listener. DebouncingOnClickListener
    // drops a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back_go only gets a listener and is never stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back_go, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the three field references are nulled; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;
    target.mViewTop = null;
  }
}
