/*
 * Connects the ForgetTwoFragment layout to its four fields and attaches debouncing listeners to
 * the next view and the code button, both forwarding to target.onViewClicked. unbind nulls the
 * four fields.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ForgetTwoFragment$$ViewBinder<T extends com.torvelix.droid.module.account.fragment.ForgetTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fp_phone, "field 'mTvFpPhone'");
    target.mTvFpPhone = finder.castView(view, R.id.tv_fp_phone, "field 'mTvFpPhone'");
    view = finder.findRequiredView(source, R.id.et_fp_code, "field 'mEtFpCode'");
    target.mEtFpCode = finder.castView(view, R.id.et_fp_code, "field 'mEtFpCode'");
    view = finder.findRequiredView(source, R.id.tv_fp_next, "field 'mTvFpNext' and method 'onViewClicked'");
    target.mTvFpNext = finder.castView(view, R.id.tv_fp_next, "field 'mTvFpNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to the field's declared type, ButtonTimer; castView throws if the layout
    // holds a different class at this id.
    view = finder.findRequiredView(source, R.id.btn_fp_code, "field 'mBtnFpCode' and method 'onViewClicked'");
    target.mBtnFpCode = finder.castView(view, R.id.btn_fp_code, "field 'mBtnFpCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment keeps no reference to these views; any later access to a field
    // sees null.
    target.mTvFpPhone = null;
    target.mEtFpCode = null;
    target.mTvFpNext = null;
    target.mBtnFpCode = null;
  }
}
