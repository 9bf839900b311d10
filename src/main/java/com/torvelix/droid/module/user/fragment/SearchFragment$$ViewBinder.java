/*
 * Connects SearchFragment to its inflated layout. bind looks up each required view by id in the
 * source, casts it to the type of the matching fragment field and stores it there. It also sends
 * clicks on six views to the fragment's single onViewClicked handler: three of these views get
 * both a field and a listener, and three get only a listener. unbind clears the eight fields so
 * the fragment no longer holds the views, but it leaves the listeners on them.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the field when the id is absent from the
		// layout, and castView fails the same way when the view is not of the field's type, so a
		// layout edit that drops or retypes a view breaks binding at once instead of leaving a
		// null field.
		target.mRvSearchList = finder
				.castView(
						(View) finder.findRequiredView(source, R.id.rv_search_list,
								"field 'mRvSearchList'"), R.id.rv_search_list,
						"field 'mRvSearchList'");

		target.mRlSearchBg = finder
				.castView(
						(View) finder.findRequiredView(source, R.id.rl_search_bg,
								"field 'mRlSearchBg'"), R.id.rl_search_bg,
						"field 'mRlSearchBg'");

		target.mEtShuru = finder
				.castView(
						(View) finder.findRequiredView(source, R.id.et_shuru,
								"field 'mEtShuru'"), R.id.et_shuru, "field 'mEtShuru'");

		target.mIvAccountIcon = finder
				.castView(
						(View) finder.findRequiredView(source, R.id.iv_account_icon,
								"field 'mIvAccountIcon'"),
						R.id.iv_account_icon,
						"field 'mIvAccountIcon'");

		target.mTvAccountName = finder
				.castView(
						(View) finder.findRequiredView(source, R.id.tv_account_name,
								"field 'mTvAccountName'"),
						R.id.tv_account_name,
						"field 'mTvAccountName'");

		// One lookup serves both the field and the listener, which is why the description names
		// both; the local view is reused for each later id.
		view = (View) finder.findRequiredView(source, R.id.tv_season_one,
				"field 'mTvSeasonOne' and method 'onViewClicked'");
		target.mTvSeasonOne = finder.castView(view, R.id.tv_season_one,
				"field 'mTvSeasonOne'");

		// Each listener is a debouncing one, so rapid repeat taps are filtered before they reach
		// onViewClicked, which tells the views apart by their id.
		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});

		view = (View) finder.findRequiredView(source, R.id.tv_season_two,
				"field 'mTvSeasonTwo' and method 'onViewClicked'");
		target.mTvSeasonTwo = finder.castView(view, R.id.tv_season_two,
				"field 'mTvSeasonTwo'");

		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});

		view = (View) finder.findRequiredView(source, R.id.tv_season,
				"field 'mTvSeason' and method 'onViewClicked'");
		target.mTvSeason = finder
				.castView(view, R.id.tv_season, "field 'mTvSeason'");

		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});

		// Back, search and delete need no field, only the click route to the fragment.
		view = (View) finder.findRequiredView(source, R.id.tv_back,
				"method 'onViewClicked'");

		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});

		view = (View) finder.findRequiredView(source, R.id.tv_search_btn,
				"method 'onViewClicked'");

		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});

		view = (View) finder.findRequiredView(source, R.id.iv_delete_btn,
				"method 'onViewClicked'");

		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p1)
					{
						target
								.onViewClicked(p1);
					}
				});
	}

	@Override
	public void unbind(T target) {
		// Only fields are cleared here; the anonymous listeners still capture target for as long
		// as the views themselves are kept.
		target.mRvSearchList = null;
		target.mRlSearchBg = null;
		target.mEtShuru = null;
		target.mIvAccountIcon = null;
		target.mTvAccountName = null;
		target.mTvSeasonOne = null;
		target.mTvSeasonTwo = null;
		target.mTvSeason = null;
	}
}
