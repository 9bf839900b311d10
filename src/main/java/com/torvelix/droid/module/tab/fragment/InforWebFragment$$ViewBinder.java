/*
 * Binds InforWebFragment's web view and loading view fields to their layout ids, throwing when an
 * id is absent. Both fields are set back to null on unbind, so the fragment drops its view
 * references.
 */
package com.torvelix.droid.module.tab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class InforWebFragment$$ViewBinder<T extends InforWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_url, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_url, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'mloadView'");
    target.mloadView = finder.castView(view, R.id.loadView, "field 'mloadView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mloadView = null;
  }
}
