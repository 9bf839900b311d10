/*
 * Connects ProfileFragment's annotated fields to views in the layout and sends clicks on eight of
 * those views to the fragment's single onViewClicked handler. bind looks up each id in the source
 * with findRequiredView and casts the result to the field's type with castView. For the clickable
 * views it also attaches a DebouncingOnClickListener that forwards the clicked view. unbind clears
 * the same fields, so bind must run before the fragment touches them and unbind after it stops
 * using them.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

/**
 * The binder is generic over T, so it also serves subclasses of ProfileFragment; ButterKnife finds
 * it by the fragment's class name plus the $$ViewBinder suffix.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Both finder calls throw an exception that quotes the given description when an id is absent
     * or the view has another type. A layout lacking any of these ids stops binding at that line,
     * and fields assigned earlier stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRvProfileList = finder.castView(finder.findRequiredView(source, R.id.rv_profile_list, "field 'mRvProfileList'"), R.id.rv_profile_list, "field 'mRvProfileList'");
        target.mIvAccountIcon = finder.castView(finder.findRequiredView(source, R.id.iv_account_icon, "field 'mIvAccountIcon'"), R.id.iv_account_icon, "field 'mIvAccountIcon'");
        // The view is held in a local because it is both stored in a field and given a click
        // listener; the description names both uses for the error message.
        View goSearchView = finder.findRequiredView(source, R.id.iv_go_search, "field 'mIvGoSearch' and method 'onViewClicked'");
        target.mIvGoSearch = finder.castView(goSearchView, R.id.iv_go_search, "field 'mIvGoSearch'");
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted after
        // the previous click has run, across all such listeners rather than just this one. It
        // forwards the view so onViewClicked can branch on its id.
        goSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View danrenView = finder.findRequiredView(source, R.id.tv_danren, "field 'mTvDanren' and method 'onViewClicked'");
        target.mTvDanren = finder.castView(danrenView, R.id.tv_danren, "field 'mTvDanren'");
        danrenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View shuangrenView = finder.findRequiredView(source, R.id.tv_shuangren, "field 'mTvShuangren' and method 'onViewClicked'");
        target.mTvShuangren = finder.castView(shuangrenView, R.id.tv_shuangren, "field 'mTvShuangren'");
        shuangrenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tuantiView = finder.findRequiredView(source, R.id.tv_tuanti, "field 'mTvTuanti' and method 'onViewClicked'");
        target.mTvTuanti = finder.castView(tuantiView, R.id.tv_tuanti, "field 'mTvTuanti'");
        tuantiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvCenterBg = finder.castView(finder.findRequiredView(source, R.id.iv_center_bg, "field 'mIvCenterBg'"), R.id.iv_center_bg, "field 'mIvCenterBg'");
        target.mTvIntegralTitle = finder.castView(finder.findRequiredView(source, R.id.tv_integral_title, "field 'mTvIntegralTitle'"), R.id.tv_integral_title, "field 'mTvIntegralTitle'");
        target.mTvRankTitle = finder.castView(finder.findRequiredView(source, R.id.tv_rank_title, "field 'mTvRankTitle'"), R.id.tv_rank_title, "field 'mTvRankTitle'");
        target.mTvAccountName = finder.castView(finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'"), R.id.tv_account_name, "field 'mTvAccountName'");
        View seasonOneView = finder.findRequiredView(source, R.id.tv_season_one, "field 'mTvSeasonOne' and method 'onViewClicked'");
        target.mTvSeasonOne = finder.castView(seasonOneView, R.id.tv_season_one, "field 'mTvSeasonOne'");
        seasonOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View seasonTwoView = finder.findRequiredView(source, R.id.tv_season_two, "field 'mTvSeasonTwo' and method 'onViewClicked'");
        target.mTvSeasonTwo = finder.castView(seasonTwoView, R.id.tv_season_two, "field 'mTvSeasonTwo'");
        seasonTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDataOne = finder.castView(finder.findRequiredView(source, R.id.tv_data_one, "field 'mTvDataOne'"), R.id.tv_data_one, "field 'mTvDataOne'");
        // The field mTvDataTwo is looked up under the id iv_data_two, the same id its @Bind
        // annotation names.
        target.mTvDataTwo = finder.castView(finder.findRequiredView(source, R.id.iv_data_two, "field 'mTvDataTwo'"), R.id.iv_data_two, "field 'mTvDataTwo'");
        target.mTvDataThree = finder.castView(finder.findRequiredView(source, R.id.tv_data_three, "field 'mTvDataThree'"), R.id.tv_data_three, "field 'mTvDataThree'");
        target.mTvDataFive = finder.castView(finder.findRequiredView(source, R.id.tv_data_five, "field 'mTvDataFive'"), R.id.tv_data_five, "field 'mTvDataFive'");
        target.mTvDataSix = finder.castView(finder.findRequiredView(source, R.id.tv_data_six, "field 'mTvDataSix'"), R.id.tv_data_six, "field 'mTvDataSix'");
        target.mTvDataFour = finder.castView(finder.findRequiredView(source, R.id.tv_data_four, "field 'mTvDataFour'"), R.id.tv_data_four, "field 'mTvDataFour'");
        target.mTvFive = finder.castView(finder.findRequiredView(source, R.id.tv_five, "field 'mTvFive'"), R.id.tv_five, "field 'mTvFive'");
        View seasonView = finder.findRequiredView(source, R.id.tv_season, "field 'mTvSeason' and method 'onViewClicked'");
        target.mTvSeason = finder.castView(seasonView, R.id.tv_season, "field 'mTvSeason'");
        seasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view gets only a click listener and no field, so unbind has nothing to clear for
        // it.
        View changeBindView = finder.findRequiredView(source, R.id.tv_change_bind, "method 'onViewClicked'");
        changeBindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the fragment holds no view references once the
     * hierarchy is gone; the click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRvProfileList = null;
        target.mIvAccountIcon = null;
        target.mIvGoSearch = null;
        target.mTvDanren = null;
        target.mTvShuangren = null;
        target.mTvTuanti = null;
        target.mIvCenterBg = null;
        target.mTvIntegralTitle = null;
        target.mTvRankTitle = null;
        target.mTvAccountName = null;
        target.mTvSeasonOne = null;
        target.mTvSeasonTwo = null;
        target.mTvDataOne = null;
        target.mTvDataTwo = null;
        target.mTvDataThree = null;
        target.mTvDataFive = null;
        target.mTvDataSix = null;
        target.mTvDataFour = null;
        target.mTvFive = null;
        target.mTvSeason = null;
    }
}
