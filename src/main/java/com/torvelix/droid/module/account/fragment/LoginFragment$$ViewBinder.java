/*
 * Connects the LoginFragment layout: it binds the name and password fields and the forget and
 * login views, and sends clicks on forget, login and register to target.onViewClicked through
 * debouncing listeners. unbind nulls the four bound fields.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class LoginFragment$$ViewBinder<T extends com.torvelix.droid.module.account.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'mEtLoginName'");
    target.mEtLoginName = finder.castView(view, R.id.et_login_name, "field 'mEtLoginName'");
    view = finder.findRequiredView(source, R.id.et_account_password, "field 'mEtAccountPassword'");
    target.mEtAccountPassword = finder.castView(view, R.id.et_account_password, "field 'mEtAccountPassword'");
    // The forget view is both a field and a click target, so its listener goes on the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.tv_account_forget, "field 'mTvAccountForget' and method 'onViewClicked'");
    target.mTvAccountForget = finder.castView(view, R.id.tv_account_forget, "field 'mTvAccountForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The login view's field lets LoginFragment switch it on and off, and its listener sends
    // clicks to the same handler.
    view = finder.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onViewClicked'");
    target.mTvAccountLogin = finder.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The register view is bound only for clicks; no field holds it, so unbind skips it.
    view = finder.findRequiredView(source, R.id.tv_account_register, "method 'onViewClicked'");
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
    // Only the four fields are cleared; the listeners stay on their views.
    target.mEtLoginName = null;
    target.mEtAccountPassword = null;
    target.mTvAccountForget = null;
    target.mTvAccountLogin = null;
  }
}
