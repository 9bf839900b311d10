/*
 * ButterKnife binder for AboutFragment. bind finds the company name, contact and version text
 * views in the source view and stores them on the fragment, and it throws if any id is missing.
 * unbind sets all three back to null, and no click listeners are attached.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_corporate_name, "field 'mTvCorporateName'");
    target.mTvCorporateName = finder.castView(view, R.id.tv_corporate_name, "field 'mTvCorporateName'");
    view = finder.findRequiredView(source, R.id.tv_contact_me, "field 'mTvContactMe'");
    target.mTvContactMe = finder.castView(view, R.id.tv_contact_me, "field 'mTvContactMe'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  @Override
  public void unbind(T target) {
    // After this, any write to these fields, such as a late network callback, would hit null.
    target.mTvCorporateName = null;
    target.mTvContactMe = null;
    target.mTvVersion = null;
  }
}
