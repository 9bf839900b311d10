/*
 * ButterKnife binder that fills AccountFragment's tab strip and pager fields from the inflated
 * view by id. A missing required view fails with the quoted field description. Both fields are
 * cleared on unbind so the fragment no longer holds destroyed views.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_account_top, "field 'mTlAccountTop'");
    target.mTlAccountTop = finder.castView(view, R.id.tl_account_top, "field 'mTlAccountTop'");
    view = finder.findRequiredView(source, R.id.vp_account_bottom, "field 'mVpAccountBottom'");
    target.mVpAccountBottom = finder.castView(view, R.id.vp_account_bottom, "field 'mVpAccountBottom'");
  }

  @Override public void unbind(T target) {
    target.mTlAccountTop = null;
    target.mVpAccountBottom = null;
  }
}
