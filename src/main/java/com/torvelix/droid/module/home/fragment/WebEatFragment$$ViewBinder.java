/*
 * Binds the required web view into WebEatFragment's field by id, and clears that field on unbind.
 */
package com.torvelix.droid.module.home.fragment;

import butterknife.ButterKnife;

import com.lx.box.R;

public class WebEatFragment$$ViewBinder<T extends WebEatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWvUrl = finder.castView(finder.findRequiredView(source, R.id.wv_url, "field 'mWvUrl'"), R.id.wv_url, "field 'mWvUrl'");
  }

  @Override
  public void unbind(T target) {
    target.mWvUrl = null;
  }
}
