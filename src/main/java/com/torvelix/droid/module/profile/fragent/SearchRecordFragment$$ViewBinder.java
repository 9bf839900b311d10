/*
 * Connects SearchRecordFragment to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the type of the matching fragment field and stores it there. For ten
 * clickable ids it also attaches a debouncing click listener that forwards to the fragment's
 * single onViewClicked handler. unbind clears the same fields afterwards. The fields are
 * package-visible on the fragment, which lets this class in the same package assign them directly.
 * bind has to run before any code reads these fields, or they are still null.
 */
package com.torvelix.droid.module.profile.fragent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

/**
 * The type parameter lets the same binder serve SearchRecordFragment and any subclass, since
 * target is only used through fields and the onViewClicked method declared on it.
 */
public class SearchRecordFragment$$ViewBinder<T extends SearchRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * throw. The third argument names the field or method and only feeds that error message. A
   * single local view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_profile_list, "field 'mRvProfileList'");
    // The found view is cast to the field's declared type; a view of another class fails here,
    // with the same description in the error.
    target.mRvProfileList = finder.castView(view, R.id.rv_profile_list, "field 'mRvProfileList'");
    view = finder.findRequiredView(source, R.id.iv_account_icon, "field 'mIvAccountIcon'");
    target.mIvAccountIcon = finder.castView(view, R.id.iv_account_icon, "field 'mIvAccountIcon'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
    // This id is both stored in a field and wired to a click handler, so the view is fetched once
    // and used for both steps.
    view = finder.findRequiredView(source, R.id.tv_season_one, "field 'mTvSeasonOne' and method 'onViewClicked'");
    target.mTvSeasonOne = finder.castView(view, R.id.tv_season_one, "field 'mTvSeasonOne'");
    // Each listener is a separate instance, but all of them forward to the same onViewClicked,
    // which tells the sources apart by view id. The debouncing base ignores a click that follows
    // another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_one, "field 'mTvDataOne'");
    target.mTvDataOne = finder.castView(view, R.id.tv_data_one, "field 'mTvDataOne'");
    // The id begins with iv although the field is a TextView. The layout has to declare a
    // TextView, or a subclass, under this id for the assignment to succeed.
    view = finder.findRequiredView(source, R.id.iv_data_two, "field 'mTvDataTwo'");
    target.mTvDataTwo = finder.castView(view, R.id.iv_data_two, "field 'mTvDataTwo'");
    view = finder.findRequiredView(source, R.id.tv_data_three, "field 'mTvDataThree'");
    target.mTvDataThree = finder.castView(view, R.id.tv_data_three, "field 'mTvDataThree'");
    view = finder.findRequiredView(source, R.id.tv_season, "field 'mTvSeason' and method 'onViewClicked'");
    target.mTvSeason = finder.castView(view, R.id.tv_season, "field 'mTvSeason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hide_record, "field 'mRlHideRecord'");
    target.mRlHideRecord = finder.castView(view, R.id.rl_hide_record, "field 'mRlHideRecord'");
    view = finder.findRequiredView(source, R.id.tv_more_record, "field 'mTvMoreRecord'");
    target.mTvMoreRecord = finder.castView(view, R.id.tv_more_record, "field 'mTvMoreRecord'");
    view = finder.findRequiredView(source, R.id.iv_hide, "field 'mIvHide'");
    target.mIvHide = finder.castView(view, R.id.iv_hide, "field 'mIvHide'");
    // The handler for this row runs the expand animation, which also makes this view unclickable
    // while it plays; debouncing still applies on top.
    view = finder.findRequiredView(source, R.id.rl_get_more, "field 'mRlGetMore' and method 'onViewClicked'");
    target.mRlGetMore = finder.castView(view, R.id.rl_get_more, "field 'mRlGetMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'");
    target.spComment = finder.castView(view, R.id.sp_comment, "field 'spComment'");
    // Field names do not always mirror their id, as with this list. The description string carries
    // the field name, so an error points at the right member.
    view = finder.findRequiredView(source, R.id.rv_profile_record_list, "field 'mRvRecordList'");
    target.mRvRecordList = finder.castView(view, R.id.rv_profile_record_list, "field 'mRvRecordList'");
    view = finder.findRequiredView(source, R.id.rv_profile_record_dan, "field 'mRvProfileRecordDan'");
    target.mRvProfileRecordDan = finder.castView(view, R.id.rv_profile_record_dan, "field 'mRvProfileRecordDan'");
    view = finder.findRequiredView(source, R.id.rv_profile_record_shuang, "field 'mRvProfileRecordShuang'");
    target.mRvProfileRecordShuang = finder.castView(view, R.id.rv_profile_record_shuang, "field 'mRvProfileRecordShuang'");
    view = finder.findRequiredView(source, R.id.rv_profile_record_squad, "field 'mRvprofileRecordSquad'");
    target.mRvprofileRecordSquad = finder.castView(view, R.id.rv_profile_record_squad, "field 'mRvprofileRecordSquad'");
    view = finder.findRequiredView(source, R.id.tv_dan_total, "field 'mTvDanTotal'");
    target.mTvDanTotal = finder.castView(view, R.id.tv_dan_total, "field 'mTvDanTotal'");
    view = finder.findRequiredView(source, R.id.tv_dan_shuang, "field 'mTvShuangTotal'");
    target.mTvShuangTotal = finder.castView(view, R.id.tv_dan_shuang, "field 'mTvShuangTotal'");
    view = finder.findRequiredView(source, R.id.tv_squad, "field 'mTvSquadTotal'");
    target.mTvSquadTotal = finder.castView(view, R.id.tv_squad, "field 'mTvSquadTotal'");
    view = finder.findRequiredView(source, R.id.ll_dan, "field 'mllDan'");
    target.mllDan = finder.castView(view, R.id.ll_dan, "field 'mllDan'");
    view = finder.findRequiredView(source, R.id.ll_shuang, "field 'mllShuang'");
    target.mllShuang = finder.castView(view, R.id.ll_shuang, "field 'mllShuang'");
    view = finder.findRequiredView(source, R.id.ll_squad, "field 'mllSquad'");
    target.mllSquad = finder.castView(view, R.id.ll_squad, "field 'mllSquad'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mllTop'");
    target.mllTop = finder.castView(view, R.id.ll_top, "field 'mllTop'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the ids have a click handler but no field, so only the listener is attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_go_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_bind, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_season_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shuang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_squad, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment stops referencing the
   * old view tree. Click listeners stay on the views themselves, and a later bind call sets the
   * fields again.
   */
  @Override public void unbind(T target) {
    target.mRvProfileList = null;
    target.mIvAccountIcon = null;
    target.mTvAccountName = null;
    target.mTvSeasonOne = null;
    target.mTvDataOne = null;
    target.mTvDataTwo = null;
    target.mTvDataThree = null;
    target.mTvSeason = null;
    target.mRlHideRecord = null;
    target.mTvMoreRecord = null;
    target.mIvHide = null;
    target.mRlGetMore = null;
    target.spComment = null;
    target.mRvRecordList = null;
    target.mRvProfileRecordDan = null;
    target.mRvProfileRecordShuang = null;
    target.mRvprofileRecordSquad = null;
    target.mTvDanTotal = null;
    target.mTvShuangTotal = null;
    target.mTvSquadTotal = null;
    target.mllDan = null;
    target.mllShuang = null;
    target.mllSquad = null;
    target.mllTop = null;
    target.mRlBottom = null;
  }
}
