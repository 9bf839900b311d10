/*
 * ButterKnife binder for AccountGuanliFragment. bind stores the not-bound panel, avatar, account
 * name and change-account panel in the fragment's fields. tv_jiechu gets no field; it is only
 * hooked to the argument-less onViewClicked through a debouncing listener. unbind clears just the
 * four fields, and the click listener stays on its view.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class AccountGuanliFragment$$ViewBinder<T extends AccountGuanliFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_bangding, "field 'mRlNoBangding'");
    target.mRlNoBangding = finder.castView(view, R.id.rl_no_bangding, "field 'mRlNoBangding'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'mIvTouxiang'");
    target.mIvTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'mIvTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.rl_change_account, "field 'mRlChangeAccount'");
    target.mRlChangeAccount = finder.castView(view, R.id.rl_change_account, "field 'mRlChangeAccount'");
    // The description names only the method, since tv_jiechu is bound to no field.
    view = finder.findRequiredView(source, R.id.tv_jiechu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRlNoBangding = null;
    target.mIvTouxiang = null;
    target.mTvAccountName = null;
    target.mRlChangeAccount = null;
  }
}
