/*
 * Binds HomeFragment's annotated views from its layout and sends clicks on two icons to its
 * onViewClicked handler. bind runs first: it looks up each required view by id, casts it into the
 * target's field, and wraps clicks in a debouncing listener. unbind later clears the fields that
 * bind filled, so the fragment stops holding those views.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTlFqaTop = finder.castView(finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'"), R.id.tl_fqa_top, "field 'mTlFqaTop'");
    target.mVpFqaBottom = finder.castView(finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'"), R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collection icon has no field on the fragment, so only its click listener is attached,
    // and unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.iv_collection, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;
    target.ivMessage = null;
  }
}
