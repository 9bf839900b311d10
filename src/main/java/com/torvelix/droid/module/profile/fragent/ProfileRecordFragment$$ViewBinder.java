/*
 * Wires ProfileRecordFragment's layout to its fields and click handler. bind looks up each
 * required view in source by id, casts it to the field's declared type and stores it on target.
 * For ten ids it also attaches a listener that forwards the click to target.onViewClicked. unbind
 * sets the same 27 fields back to null, so bind must run on a laid-out source before the fragment
 * reads any of them. The description string passed with each id feeds the error raised when a view
 * is missing or has the wrong type.
 */
package com.torvelix.droid.module.profile.fragent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;

/**
 * Generic over T so one binder also serves subclasses of ProfileRecordFragment. Fields are
 * assigned directly, so they must not be private in the fragment.
 */
public class ProfileRecordFragment$$ViewBinder<T extends ProfileRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null when the id is absent from source. A
        // layout missing any of these views therefore fails at bind time instead of leaving a null
        // field behind.
        target.mRvProfileList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_profile_list, "field 'mRvProfileList'"), R.id.rv_profile_list, "field 'mRvProfileList'");
        target.mIvAccountIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_account_icon, "field 'mIvAccountIcon'"), R.id.iv_account_icon, "field 'mIvAccountIcon'");
        // Ids that are both a field and a click target are looked up once into the shared local
        // view, which is reused for each such pair. The description names both uses, so an error
        // for a missing view reports both.
        View view = (View) finder.findRequiredView(source, R.id.iv_go_search, "field 'mIvGoSearch' and method 'onViewClicked'");
        target.mIvGoSearch = (ImageView) finder.castView(view, R.id.iv_go_search, "field 'mIvGoSearch'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, and otherwise calls doClick. Every listener here passes the clicked
        // view itself on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvAccountName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'"), R.id.tv_account_name, "field 'mTvAccountName'");
        view = (View) finder.findRequiredView(source, R.id.tv_season_one, "field 'mTvSeasonOne' and method 'onViewClicked'");
        target.mTvSeasonOne = (TextView) finder.castView(view, R.id.tv_season_one, "field 'mTvSeasonOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_season_two, "field 'mTvSeasonTwo' and method 'onViewClicked'");
        target.mTvSeasonTwo = (TextView) finder.castView(view, R.id.tv_season_two, "field 'mTvSeasonTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvDataOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_data_one, "field 'mTvDataOne'"), R.id.tv_data_one, "field 'mTvDataOne'");
        // The id iv_data_two is cast to TextView, so the view under that id in the layout has to
        // be a TextView or castView throws.
        target.mTvDataTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_data_two, "field 'mTvDataTwo'"), R.id.iv_data_two, "field 'mTvDataTwo'");
        target.mTvDataThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_data_three, "field 'mTvDataThree'"), R.id.tv_data_three, "field 'mTvDataThree'");
        view = (View) finder.findRequiredView(source, R.id.tv_season, "field 'mTvSeason' and method 'onViewClicked'");
        target.mTvSeason = (TextView) finder.castView(view, R.id.tv_season, "field 'mTvSeason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRlHideRecord = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hide_record, "field 'mRlHideRecord'"), R.id.rl_hide_record, "field 'mRlHideRecord'");
        target.mTvMoreRecord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_record, "field 'mTvMoreRecord'"), R.id.tv_more_record, "field 'mTvMoreRecord'");
        target.mIvHide = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_hide, "field 'mIvHide'"), R.id.iv_hide, "field 'mIvHide'");
        view = (View) finder.findRequiredView(source, R.id.rl_get_more, "field 'mRlGetMore' and method 'onViewClicked'");
        target.mRlGetMore = (RelativeLayout) finder.castView(view, R.id.rl_get_more, "field 'mRlGetMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.spComment = (SpringView) finder.castView((View) finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'"), R.id.sp_comment, "field 'spComment'");
        target.mRvRecordList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_profile_record_list, "field 'mRvRecordList'"), R.id.rv_profile_record_list, "field 'mRvRecordList'");
        target.mRvProfileRecordDan = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_profile_record_dan, "field 'mRvProfileRecordDan'"), R.id.rv_profile_record_dan, "field 'mRvProfileRecordDan'");
        target.mRvProfileRecordShuang = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_profile_record_shuang, "field 'mRvProfileRecordShuang'"), R.id.rv_profile_record_shuang, "field 'mRvProfileRecordShuang'");
        target.mRvprofileRecordSquad = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_profile_record_squad, "field 'mRvprofileRecordSquad'"), R.id.rv_profile_record_squad, "field 'mRvprofileRecordSquad'");
        target.mTvDanTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dan_total, "field 'mTvDanTotal'"), R.id.tv_dan_total, "field 'mTvDanTotal'");
        // Field and id names differ on this line and the next: mTvShuangTotal comes from
        // tv_dan_shuang and mTvSquadTotal from tv_squad. The fragment's @Bind annotations use the
        // same pairs.
        target.mTvShuangTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dan_shuang, "field 'mTvShuangTotal'"), R.id.tv_dan_shuang, "field 'mTvShuangTotal'");
        target.mTvSquadTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_squad, "field 'mTvSquadTotal'"), R.id.tv_squad, "field 'mTvSquadTotal'");
        target.mllDan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dan, "field 'mllDan'"), R.id.ll_dan, "field 'mllDan'");
        target.mllShuang = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_shuang, "field 'mllShuang'"), R.id.ll_shuang, "field 'mllShuang'");
        target.mllSquad = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_squad, "field 'mllSquad'"), R.id.ll_squad, "field 'mllSquad'");
        target.mllTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'mllTop'"), R.id.ll_top, "field 'mllTop'");
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
        target.mRlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_change_bind, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The last four click targets (tv_change_bind, rl_dan, rl_shuang, rl_squad) have no
            // field, only a forwarded click. findRequiredView still makes each of them mandatory
            // in the layout.
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_dan, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_shuang, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_squad, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Sets every field that bind assigned to null, in the same order. The listeners attached in
     * bind are not removed here and stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRvProfileList = null;
        target.mIvAccountIcon = null;
        target.mIvGoSearch = null;
        target.mTvAccountName = null;
        target.mTvSeasonOne = null;
        target.mTvSeasonTwo = null;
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
