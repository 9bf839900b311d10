/*
 * ButterKnife binder for ForgetOneFragment that assigns the phone input and the next button by id.
 * Debounced clicks on next go to the no-argument onViewClicked, since that handler serves one
 * button only. unbind clears both fields.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ForgetOneFragment$$ViewBinder<T extends ForgetOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fp_phone, "field 'mEtFpPhone'");
    target.mEtFpPhone = finder.castView(view, R.id.et_fp_phone, "field 'mEtFpPhone'");
    view = finder.findRequiredView(source, R.id.tv_fp_next, "field 'mTvFpNext' and method 'onViewClicked'");
    target.mTvFpNext = finder.castView(view, R.id.tv_fp_next, "field 'mTvFpNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtFpPhone = null;
    target.mTvFpNext = null;
  }
}
