/*
 * Binds the profile screen's views into ProfileFragment's fields and routes clicks on five views
 * to its onViewClicked. bind looks up each required view in the source, casts it and assigns it to
 * the target, then attaches a debouncing listener to each clickable view; unbind clears the ten
 * field references again.
 */
package com.torvelix.droid.module.profile.fragent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. ButterKnife's findRequiredView throws when the id is
    // absent, and the quoted text names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.et_account_id, "field 'mEtAccountId'");
    target.mEtAccountId = finder.castView(view, R.id.et_account_id, "field 'mEtAccountId'");
    view = finder.findRequiredView(source, R.id.rl_login_one, "field 'rlLoginOne'");
    target.rlLoginOne = finder.castView(view, R.id.rl_login_one, "field 'rlLoginOne'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
    target.mllBottom = finder.castView(view, R.id.ll_bottom, "field 'mllBottom'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'mTvTotalNum'");
    target.mTvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'mTvTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_pinfen_num, "field 'mTvPinfenNum'");
    target.mTvPinfenNum = finder.castView(view, R.id.tv_pinfen_num, "field 'mTvPinfenNum'");
    view = finder.findRequiredView(source, R.id.tv_paiming_num, "field 'mTvPaimingNum'");
    target.mTvPaimingNum = finder.castView(view, R.id.tv_paiming_num, "field 'mTvPaimingNum'");
    view = finder.findRequiredView(source, R.id.tv_record_name, "field 'mTvRecordName'");
    target.mTvRecordName = finder.castView(view, R.id.tv_record_name, "field 'mTvRecordName'");
    view = finder.findRequiredView(source, R.id.tv_season, "field 'mTvSeason'");
    target.mTvSeason = finder.castView(view, R.id.tv_season, "field 'mTvSeason'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method. The fragment tells the views apart by
        // v.getId(), so a new clickable id also needs a case there.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lu_ru, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_profile, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten bound fields are cleared. The click listeners stay on the views and keep a
    // reference to target for as long as those views exist.
    target.mEtAccountId = null;
    target.rlLoginOne = null;
    target.mllBottom = null;
    target.mTvTotalNum = null;
    target.mTvPinfenNum = null;
    target.mTvPaimingNum = null;
    target.mTvRecordName = null;
    target.mTvSeason = null;
    target.ivTouxiang = null;
    target.mTvAccountName = null;
  }
}
