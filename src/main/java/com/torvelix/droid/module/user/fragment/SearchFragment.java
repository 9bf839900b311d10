/*
 * Shows a search screen whose results are an avatar plus three record rows, with region and season
 * pickers that re-run the query. search turns the displayed region label into a short code and
 * sends it to SearchRequest with the keyword and the displayed season. On success it hides the
 * background panel, remembers the keyword and passes the response to bindSearchResult.
 * bindSearchResult fills the picker option lists from the response and replaces the adapter rows,
 * so the pickers open only after one successful search. Picking an option updates its label and
 * repeats the last successful search with flag "2", which keeps the labels as they are.
 */
package com.torvelix.droid.module.user.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.RecordDetailsEntity;
import com.torvelix.droid.model.entity.SearchEntity;
import com.torvelix.droid.module.profile.fragent.SearchRecordFragment;
import com.torvelix.droid.module.user.adapter.SearchRecordAdapter;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class SearchFragment extends BaseLoadingFragment {

		@Bind(R.id.rv_search_list)
		RecyclerView mRvSearchList;
		@Bind(R.id.rl_search_bg)
		RelativeLayout mRlSearchBg;
		@Bind(R.id.et_shuru)
		EditText mEtShuru;
		@Bind(R.id.iv_account_icon)
		ImageView mIvAccountIcon;
		@Bind(R.id.tv_account_name)
		TextView mTvAccountName;
		@Bind(R.id.tv_season_one)
		TextView mTvSeasonOne;
		@Bind(R.id.tv_season_two)
		TextView mTvSeasonTwo;
		@Bind(R.id.tv_season)
		TextView mTvSeason;
		/**
		 * Filled only by bindSearchResult from the comma-separated season string, and null until
		 * then.
		 */
		private String[] seasons;
		/**
		 * Shared with the adapter, which is built over this same list and is handed it again after
		 * each refill.
		 */
		List<RecordDetailsEntity> records = new ArrayList<>();
		private SearchRecordAdapter adapter;
		/**
		 * Set only when a search succeeds, so searches started from a picker repeat the last
		 * keyword that returned data; while it is empty, search returns at once.
		 */
		private String searchAccount = "";
		/**
		 * Remembered list positions, not codes, so a reopened picker starts at the last choice.
		 */
		private int seasonIndex = 0;
		private int regionIndex = 0;
		private List<String> regions = new ArrayList<>();

		public static SearchFragment newInstance() {
			Bundle bundle = new Bundle();
			SearchFragment recordFragment = new SearchFragment();
			recordFragment.setArguments(bundle);
			return recordFragment;
		}

		@Override
		protected int getLayoutId() {
			return R.layout.fragment_search_record;
		}


		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		protected void initView(View view) {
			super.initView(view);
			//初始化列表管理器,适配器
			adapter = new SearchRecordAdapter(records);
			mRvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));//设置列表管理器,(垂直)
			mRvSearchList.setAdapter(adapter);

			// On API 22 and below the status bar is made opaque, and from API 21 it is given a
			// dark grey colour. On API 23 and up it gets dark icons, plus the ROM-specific call
			// when the ROM type reports MIUI or Flyme.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Window window = getActivity().getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.setStatusBarColor(Color.rgb(64, 64, 64));
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//亮色主题,设置状态栏黑色文字
				getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色
				if (RomUtils.getRomType().equals("sys_miui")) {
					RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
				}
				if (RomUtils.getRomType().equals("sys_flyme")) {
					RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
				}
			}

			// Lets the user close the fragment by swiping from the left edge.
			getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
			setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
			setSwipeBackEnable(true);
		}

		@OnClick({R.id.tv_season_one,R.id.tv_season_two,R.id.tv_season,R.id.tv_back,R.id.tv_search_btn,R.id.iv_delete_btn})
		public void onViewClicked(View view) {
			switch (view.getId()) {
				case R.id.tv_season_one://选择地区
					showRegionPicker();
					break;
				case R.id.tv_season://选择赛季
					showSeasonPicker();
					break;
				case R.id.tv_back://返回
					popFragment();
					break;
				case R.id.tv_search_btn://搜索按钮
					// The search button does not call search here; it opens SearchRecordFragment
					// with the trimmed text, and blank or whitespace-only input only shows a
					// toast.
					String account = mEtShuru.getText().toString().trim();
					if(EmptyUtils.isEmpty(account)){
						ToastUtils.showToast("无搜索内容");
						return;
					}
					startFragment(SearchRecordFragment.newInstance(account));
					break;
				case R.id.iv_delete_btn:
					mEtShuru.setText("");
					break;
			}
		}

		public void showSeasonPicker() {
			// Does nothing until a result has supplied the season list, because EmptyUtils treats
			// a null array as empty.
			if(!EmptyUtils.isEmpty(seasons)){
				OptionPicker picker = new OptionPicker(getActivity(), seasons);
				picker.setOffset(2);
				picker.setSelectedIndex(seasonIndex);
				picker.setTextSize(20);
				picker.setTitleText("赛季");
				picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						seasonIndex = index;
						mTvSeason.setText(item);
						// Reruns the query with the remembered keyword; mTvSeason already holds
						// the new item, and search reads the season from that label.
						search(searchAccount,"2");
					}
				});
				picker.show();
			}

		}
		public void showRegionPicker() {
			if(!EmptyUtils.isEmpty(regions)){
				OptionPicker picker = new OptionPicker(getActivity(), regions);
				picker.setOffset(2);
				picker.setSelectedIndex(regionIndex);
				picker.setTextSize(20);
				picker.setTitleText("地区");
				picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						LogUtils2.e(index);
						regionIndex = index;
						// search reads the region from this label, so the label must be set before
						// the call.
						mTvSeasonOne.setText(item);
						showLoading(true);
						search(searchAccount,"2");
					}
				});
				picker.show();
			}

		}


		private void bindSearchResult(SearchEntity searchEntity,String flag){
			Glide.with(getActivity()).load(searchEntity.getAvaterUrl()).transform(new CircleTransform(baseActivity)).crossFade()
					.placeholder(R.drawable.head_defalut_icon).error(R.drawable.head_defalut_icon)
					.into(mIvAccountIcon);
			// split returns at least one element, so regions.get(0) below has an entry even when
			// the region string is empty.
			seasons = searchEntity.getSeason().split(",");
			regions = Arrays.asList(searchEntity.getRegionList().split(","));
			// With flag "1" the labels reset to the first region and the response's default
			// season; any other flag keeps the user's current picks.
			if(flag.equals("1")){
				mTvSeasonOne.setText(regions.get(0));
				mTvSeason.setText(searchEntity.getDefaultSeason());
			}
			// Rows are rebuilt in a fixed order, solo, duo and squad with ids 0, 1 and 2, and they
			// replace the previous results.
			records.clear();
			RecordDetailsEntity solo = searchEntity.getmData().getSolo();
			RecordDetailsEntity duo = searchEntity.getmData().getDuo();
			RecordDetailsEntity squad = searchEntity.getmData().getSquad();
			solo.setId(0);
			duo.setId(1);
			squad.setId(2);
			records.add(solo);
			records.add(duo);
			records.add(squad);
			adapter.setNewData(records);
		}


		public void search(String keyword,String flag) {
			if(EmptyUtils.isEmpty(keyword)){
				return;
			}

			// The region comes from the label text, not from regionIndex: for example, a label of
			// 欧洲 sends "eu", and a label that matches no case is sent unchanged.
			String region = mTvSeasonOne.getText().toString().trim();
			switch (region) {
				case "北美":
					region = "na";
					break;
				case "欧洲":
					region = "eu";
					break;
				case "亚洲":
					region = "as";
					break;
				case "澳洲":
					region = "oc";
					break;
				case "南美":
					region = "sa";
					break;
				case "东南亚":
					region = "sea";
					break;
				case "全部":
					region = "agg";
					break;
			}

			SearchRequest.searchAll(keyword, mTvSeason.getText().toString().trim(), region, new ResultCallback<BaseResponse<SearchEntity>>() {
				@Override
				public void onDataSuccess(BaseResponse<SearchEntity> baseResponse) {
					// On success the background panel is hidden and the keyword is recorded before
					// binding, so later picker changes search for it.
					hideLoading();
					mRlSearchBg.setVisibility(View.GONE);
					searchAccount = keyword;
					bindSearchResult(baseResponse.data,flag);
				}

				@Override
				public void showError(ApiException ex) {
					// On failure the previous results and searchAccount stay as they were.
					super.showError(ex);
					hideLoading();
				}
			}, this);
		}
	}
