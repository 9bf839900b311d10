/*
 * Copies the use-record fragment's three @Bind views from the inflated layout into its fields and
 * nulls them on unbind. A missing id fails at bind time with the field name.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class UseRecordFragment$$ViewBinder<T extends UseRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvUseNull = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_null, "field 'mTvUseNull'"), R.id.tv_use_null, "field 'mTvUseNull'");
    target.mRvBuyList = finder.castView((View) finder.findRequiredView(source, R.id.rv_buy_list, "field 'mRvBuyList'"), R.id.rv_buy_list, "field 'mRvBuyList'");
    target.mSvUseRecord = finder.castView((View) finder.findRequiredView(source, R.id.sv_use_record, "field 'mSvUseRecord'"), R.id.sv_use_record, "field 'mSvUseRecord'");
  }

  /**
   * Clearing the fields leaves the fragment holding no views of the discarded layout.
   */
  @Override
  public void unbind(T target) {
    target.mTvUseNull = null;
    target.mRvBuyList = null;
    target.mSvUseRecord = null;
  }
}
