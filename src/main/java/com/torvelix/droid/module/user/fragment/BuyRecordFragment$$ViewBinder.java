/*
 * ButterKnife binder for BuyRecordFragment. bind finds the purchase list, the SpringView and the
 * empty-text view and stores them on the fragment, and it throws if any id is missing from the
 * layout. unbind sets all three back to null.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class BuyRecordFragment$$ViewBinder<T extends BuyRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_buy_list, "field 'mRvBuyList'");
    target.mRvBuyList = finder.castView(view, R.id.rv_buy_list, "field 'mRvBuyList'");
    view = finder.findRequiredView(source, R.id.sv_buy_record, "field 'mSvBuyRecord'");
    target.mSvBuyRecord = finder.castView(view, R.id.sv_buy_record, "field 'mSvBuyRecord'");
    view = finder.findRequiredView(source, R.id.tv_buy_null, "field 'mTvBuyNull'");
    target.mTvBuyNull = finder.castView(view, R.id.tv_buy_null, "field 'mTvBuyNull'");
  }

  @Override
  public void unbind(T target) {
    target.mRvBuyList = null;
    target.mSvBuyRecord = null;
    target.mTvBuyNull = null;
  }
}
