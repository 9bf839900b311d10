/*
 * ButterKnife binder for BindOneFragment that finds the phone input and the next and skip buttons
 * by id and assigns them to the fragment's fields. Both button clicks go to the fragment's single
 * onViewClicked handler, which tells them apart by view id. DebouncingOnClickListener drops a
 * click that arrives right after another, so a fast double tap does not open a screen twice.
 * unbind nulls the three fields once the view is destroyed.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class BindOneFragment$$ViewBinder<T extends BindOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'");
    target.mEtBindPhone = finder.castView(view, R.id.et_bind_phone, "field 'mEtBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_bind_next, "field 'mTvBindNext' and method 'onViewClicked'");
    target.mTvBindNext = finder.castView(view, R.id.tv_bind_next, "field 'mTvBindNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_skip, "field 'mTvBindSkip' and method 'onViewClicked'");
    target.mTvBindSkip = finder.castView(view, R.id.tv_bind_skip, "field 'mTvBindSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtBindPhone = null;
    target.mTvBindNext = null;
    target.mTvBindSkip = null;
  }
}
