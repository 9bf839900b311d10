/*
 * Connects InformationFragment's list and refresh-layout fields to the views with ids
 * rv_information and srl_info_list in the source, and fails if either view is missing. unbind sets
 * both fields back to null.
 */
package com.torvelix.droid.module.tab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_information, "field 'mRvInformation'");
    target.mRvInformation = finder.castView(view, R.id.rv_information, "field 'mRvInformation'");
    view = finder.findRequiredView(source, R.id.srl_info_list, "field 'mSrlInfoList'");
    target.mSrlInfoList = finder.castView(view, R.id.srl_info_list, "field 'mSrlInfoList'");
  }

  @Override
  public void unbind(final T target) {
    // After this both fields stay null until bind runs again.
    target.mRvInformation = null;
    target.mSrlInfoList = null;
  }
}
