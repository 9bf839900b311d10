/*
 * Connects the ForgetThreeFragment layout to its fields and click handler. bind looks up each
 * required view by id in source, casts it into the matching field of target, and attaches
 * debouncing click listeners that all forward to target.onViewClicked. unbind sets the same fields
 * back to null. bind must run before the fragment reads any bound field.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ForgetThreeFragment$$ViewBinder<T extends com.torvelix.droid.module.account.fragment.ForgetThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the field's type; in both cases the quoted description names the field in the
    // message.
    view = finder.findRequiredView(source, R.id.iv_fp_passwrod, "field 'mIvFpPasswrod'");
    target.mIvFpPasswrod = finder.castView(view, R.id.iv_fp_passwrod, "field 'mIvFpPasswrod'");
    view = finder.findRequiredView(source, R.id.et_fp_password, "field 'mEtFpPassword'");
    target.mEtFpPassword = finder.castView(view, R.id.et_fp_password, "field 'mEtFpPassword'");
    view = finder.findRequiredView(source, R.id.iv_fp_passwrod_two, "field 'mIvFpPasswrodTwo'");
    target.mIvFpPasswrodTwo = finder.castView(view, R.id.iv_fp_passwrod_two, "field 'mIvFpPasswrodTwo'");
    view = finder.findRequiredView(source, R.id.et_fp_password_two, "field 'mEtFpPasswordTwo'");
    target.mEtFpPasswordTwo = finder.castView(view, R.id.et_fp_password_two, "field 'mEtFpPasswordTwo'");
    // The success view is both a field and a click target, so the same view object gets a listener
    // right after it is cast.
    view = finder.findRequiredView(source, R.id.tv_fp_success, "field 'mTvFpSuccess' and method 'onViewClicked'");
    target.mTvFpSuccess = finder.castView(view, R.id.tv_fp_success, "field 'mTvFpSuccess'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The two toggle rows are bound only for clicks; no field is assigned, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_fp_passwrod, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fp_passwrod_two, "method 'onViewClicked'");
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
    // Only field references are cleared; the click listeners stay attached to their views.
    target.mIvFpPasswrod = null;
    target.mEtFpPassword = null;
    target.mIvFpPasswrodTwo = null;
    target.mEtFpPasswordTwo = null;
    target.mTvFpSuccess = null;
  }
}
