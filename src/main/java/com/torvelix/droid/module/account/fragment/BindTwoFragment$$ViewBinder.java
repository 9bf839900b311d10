/*
 * ButterKnife binder for BindTwoFragment that assigns the phone label, the code button, the code
 * input and the next button by id. The code button and the next button each get a debounced
 * listener that forwards the clicked view to onViewClicked, where the view id picks the action. A
 * required view missing from the layout makes the lookup fail with the quoted field description.
 * unbind clears all four fields so the fragment does not keep views from a destroyed layout.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class BindTwoFragment$$ViewBinder<T extends BindTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone'");
    target.mTvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'mTvBindPhone'");
    view = finder.findRequiredView(source, R.id.btn_bind_code, "field 'mBtnBindCode' and method 'onViewClicked'");
    target.mBtnBindCode = finder.castView(view, R.id.btn_bind_code, "field 'mBtnBindCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'");
    target.mEtBindCode = finder.castView(view, R.id.et_bind_code, "field 'mEtBindCode'");
    view = finder.findRequiredView(source, R.id.tv_bind_next, "field 'mTvBindNext' and method 'onViewClicked'");
    target.mTvBindNext = finder.castView(view, R.id.tv_bind_next, "field 'mTvBindNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvBindPhone = null;
    target.mBtnBindCode = null;
    target.mEtBindCode = null;
    target.mTvBindNext = null;
  }
}
