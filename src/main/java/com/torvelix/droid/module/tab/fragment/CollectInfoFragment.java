/*
 * Shows the user's collected articles as a paged, pull-to-refresh list. Each resume and each
 * pull-down reload page 1, while pull-up requests the next page. Results from CollectApi replace
 * the list on page 1 and are appended on later pages. The shared pageIndex is wound back when a
 * page comes back empty or the request fails. Taps open the video screen for type-2 items and the
 * web detail screen for all others.
 */
package com.torvelix.droid.module.tab.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.CollectApi;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.tab.adapter.InformationAdapter;
import com.torvelix.droid.util.RomUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * 我的资讯收藏
 */
public class CollectInfoFragment extends BaseTitleFragment {

	@Bind(R.id.rv_information)
	RecyclerView mRvInformation;
	@Bind(R.id.srl_info_list)
	SmoothRefreshLayout mSrlInfoList;
	@Bind(R.id.iv_no_collect)
	ImageView mIvNoCollect;

	private InformationAdapter adapter;
	private List<String> stringItems = new ArrayList<>();
	/**
	 * This list backs the adapter and is replaced outright by a page-1 result, so code must read
	 * the field each time rather than keep a reference to it.
	 */
	private List<InforEntity> infoList = new ArrayList<>();
	private Handler handler = new Handler();
	/**
	 * This is the 1-based page of the latest request, shared by resume, refresh, load-more and the
	 * response handlers.
	 */
	private int pageIndex = 1;

	public static CollectInfoFragment newInstance() {
		Bundle args = new Bundle();
		CollectInfoFragment fragment = new CollectInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_collect_list;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping every queued callback keeps a pending refresh runnable from running after the
		// fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flyme is checked first. Other devices then fall into exactly one of the two API
		// branches: API 22 and below get an opaque dark grey bar, and API 23 and above get dark
		// status bar icons, plus the MIUI call on MIUI.
		if (RomUtils.getRomType().equals("sys_flyme")) {
			getActivity().getWindow().addFlags(0x08000000); // WindowManager.LayoutParams.FLAG_NEEDS_MENU_KEY, gone from the SDK it builds on
			RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Window window = getActivity().getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制状态栏背景
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(Color.rgb(64, 64, 64));
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			if (RomUtils.getRomType().equals("sys_miui")) {
				RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
			}
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		setTitleText("收藏").setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		setRightVisible(false);
		setupList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting to page 1 on every resume rebuilds the list from the first page each time the
		// fragment returns to the foreground, for example after closing a detail screen.
		pageIndex = 1;
		loadInfo();
	}

	private void setupList() {
		adapter = new InformationAdapter(infoList);
		// 设置可滑动
		mRvInformation.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRvInformation.setHasFixedSize(true);
		mRvInformation.setAdapter(adapter);

		mRvInformation.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Type 2 is the video item type, matching InformationAdapter's layout choice. The
				// position indexes infoList, which is the list most recently handed to the
				// adapter.
				if (infoList.get(position).getItemType() == 2) {
					Navigator.startVideo(getActivity(), infoList.get(position).getId());
				} else {
					Navigator.startInforWebView(getActivity(), new InforWebEntity("资讯详情", infoList.get(position)));
				}
			}
		});

		mSrlInfoList.setHeaderView(new ClassicHeader(getActivity()));
		mSrlInfoList.setFooterView(new ClassicFooter(getActivity()));
		mSrlInfoList.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefreshBegin(final boolean isRefresh) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The refresh view is closed before the request is sent, so the request
						// runs after the header or footer is already dismissed.
						mSrlInfoList.refreshComplete();
						if (isRefresh) {
							pageIndex = 1;
							loadInfo();
						} else {
							// For example, after pages 1 and 2 are shown, load-more requests page
							// 3, and an empty page 3 drops pageIndex back to 2.
							pageIndex++;
							loadInfo();
						}
					}
				}, 0);
			}

			@Override
			public void onRefreshComplete(boolean isRefresh) {
			}
		});
		mSrlInfoList.setEnableKeepRefreshView(true);
		mSrlInfoList.setDisableLoadMore(false);
	}

	private void loadInfo() {
		{
			CollectApi.getCollectList("" + pageIndex, new ResultCallback<BaseResponse<List<InforEntity>>>() {
				@Override
				public void onDataSuccess(BaseResponse<List<InforEntity>> data) {
					// Page 1 replaces the list and toggles the empty-collection image, while later
					// pages append and leave that image unchanged.
					if (pageIndex == 1) {
						infoList = data.data;
						if (infoList.size() == 0) {
							mIvNoCollect.setVisibility(View.VISIBLE);
						} else {
							mIvNoCollect.setVisibility(View.GONE);
						}
					} else {
						infoList.addAll(data.data);
					}
					// An empty page undoes the increment, so the next load-more asks for the same
					// number again. On page 1 this makes pageIndex 0, and the next load-more then
					// requests page 1.
					if (data.data.size() == 0) {
						pageIndex--;
					}
					// Passing the current list object to the adapter is needed because a page-1
					// response swaps infoList for a new list.
					adapter.setNewData(infoList);
				}

				@Override
				public void showError(ApiException e) {
					super.showError(e);
					// A failed request also rolls pageIndex back, so the next load-more retries
					// the same page.
					pageIndex--;
				}
			}, this);
		}
	}
}
