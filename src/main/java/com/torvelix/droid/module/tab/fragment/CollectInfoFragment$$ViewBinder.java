/*
 * Connects CollectInfoFragment's three annotated view fields to their views in the inflated layout
 * and clears them again on unbind. bind looks up each id as a required view, which throws when the
 * id is absent, and casts the view to the field's type. unbind nulls every field so the fragment
 * keeps no view references after its view is gone.
 */
package com.torvelix.droid.module.tab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class CollectInfoFragment$$ViewBinder<T extends CollectInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_information, "field 'mRvInformation'");
    target.mRvInformation = finder.castView(view, R.id.rv_information, "field 'mRvInformation'");
    view = finder.findRequiredView(source, R.id.srl_info_list, "field 'mSrlInfoList'");
    target.mSrlInfoList = finder.castView(view, R.id.srl_info_list, "field 'mSrlInfoList'");
    view = finder.findRequiredView(source, R.id.iv_no_collect, "field 'mIvNoCollect'");
    target.mIvNoCollect = finder.castView(view, R.id.iv_no_collect, "field 'mIvNoCollect'");
  }

  @Override
  public void unbind(T target) {
    target.mRvInformation = null;
    target.mSrlInfoList = null;
    target.mIvNoCollect = null;
  }
}
