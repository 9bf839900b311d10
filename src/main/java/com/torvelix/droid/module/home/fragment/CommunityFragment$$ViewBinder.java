/*
 * Binds CommunityFragment's tab bar, pager, post icon and post container by id. Clicks on the post
 * icon and on the message icon both go to the fragment's onViewClicked through a debouncing
 * listener, which ignores a click that follows another too closely. The message icon gets a
 * listener but no field, so unbind clears only the four fields and leaves the listeners on the
 * views.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_fqa_communtiy, "field 'mTlFqaTop'");
    target.mTlFqaTop = finder.castView(view, R.id.tl_fqa_communtiy, "field 'mTlFqaTop'");
    view = finder.findRequiredView(source, R.id.vp_fqa_communtiy, "field 'mVpFqaBottom'");
    target.mVpFqaBottom = finder.castView(view, R.id.vp_fqa_communtiy, "field 'mVpFqaBottom'");
    // The description names both the field and the method, because this one view serves both the
    // field and the click handler if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_go_post, "field 'mIvGoPost' and method 'onViewClicked'");
    target.mIvGoPost = finder.castView(view, R.id.iv_go_post, "field 'mIvGoPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_post, "field 'mLlGoPost'");
    target.mLlGoPost = finder.castView(view, R.id.ll_go_post, "field 'mLlGoPost'");
    // This lookup exists only to attach the click listener, so nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;
    target.mIvGoPost = null;
    target.mLlGoPost = null;
  }
}
