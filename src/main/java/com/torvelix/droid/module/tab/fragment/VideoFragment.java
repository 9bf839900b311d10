/*
 * Shows a banner above a paged video list, with pull-to-refresh and load-more. setupViews creates
 * the videos list and the adapter and wires the refresh layout. Every refresh or load-more runs
 * loadBanner and then loadList through the handler. loadBanner splits one comma-separated value
 * into banner image entries, and loadList replaces or extends videos depending on whether the page
 * is "1". Pending handler work is dropped in onDestroy.
 */
package com.torvelix.droid.module.tab.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lx.box.R;
import com.torvelix.droid.api.AppArticleRequest;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.BannerEntity;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.module.tab.adapter.VideoInformationAdapter;
import com.torvelix.droid.widget.BannerImageLoader;
import com.torvelix.droid.widget.SpaceItemDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class VideoFragment extends BaseLoadingFragment {
    @Bind(R.id.banner_video)
    Banner mBannerVideo;
    @Bind(R.id.rv_video)
    RecyclerView mRvVideo;
    @Bind(R.id.srl_info_list)
    SmoothRefreshLayout mSrlInfoList;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Null until setupViews creates it. The refresh listener, the only path to loadList, is
     * registered there after the list exists.
     */
    private List<InforEntity> videos;
    private VideoInformationAdapter adapter;
    /**
     * Reset to 1 on refresh and incremented on each load-more, so after a refresh and one pull-up
     * the request asks for "2".
     */
    private int page = 1;
    private Handler handler = new Handler();

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        // The bundle is empty, so this fragment receives no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_video;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setLoadingEnabled(false);
        setupViews();
    }

    private void setupViews() {
        // The same empty list object is given to the adapter's constructor and to adapter.setNewData.
        videos = new ArrayList<>();
        adapter = new VideoInformationAdapter(videos);
        mRvVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvVideo.setAdapter(adapter);
        adapter.setNewData(videos);
        // Item taps are received here but trigger nothing.
        mRvVideo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRvVideo.addItemDecoration(new SpaceItemDecoration(getActivity()));
        mSrlInfoList.setEnableKeepRefreshView(true);
        mSrlInfoList.setDisableLoadMore(false);
        mSrlInfoList.setHeaderView(new ClassicHeader(getActivity()));
        mSrlInfoList.setFooterView(new ClassicFooter(getActivity()));
        mSrlInfoList.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The banner is requested again on every refresh and every load-more, not
                        // just for the first page.
                        loadBanner();
                        // The refresh view closes before either request is sent, rather than after
                        // the data returns.
                        mSrlInfoList.refreshComplete();
                        if (isRefresh) {
                            page = 1;
                            loadList("" + page);
                        } else {
                            page = page + 1;
                            loadList("" + page);
                        }
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean b) {

            }
        });
        mSrlInfoList.setDisableLoadMore(false);
        mSrlInfoList.autoRefresh(false);
    }

    private void loadBanner() {
        AppArticleRequest.getBanner("video", new ResultCallback<BaseResponse<BannerEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<BannerEntity> baseResponse) {
                // A value such as "a,b,c" becomes three banner entries.
                String[] imgs = baseResponse.data.getValue().split(",");
                // Arrays.asList returns a fixed-size list backed by imgs, so entries cannot be
                // added to bannerImages afterwards.
                bannerImages = Arrays.asList(imgs);
                // The banner field is null after unbind, so this check keeps a late response from
                // touching a released view.
                if (EmptyUtils.isNotEmpty(mBannerVideo)) {
                    mBannerVideo.setImageLoader(new BannerImageLoader());
                    mBannerVideo.setImages(bannerImages);
                    mBannerVideo.start();
                }
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void loadList(String pageNumber) {
        AppArticleRequest.getVideoList(pageNumber, new ResultCallback<BaseResponse<List<InforEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<InforEntity>> baseResponse) {
                if (pageNumber.equals("1")) {
                    // Clearing first empties the old list object, which the adapter still holds
                    // until setNewData below hands it the new one.
                    videos.clear();
                    videos = baseResponse.data;
                } else {
                    videos.addAll(baseResponse.data);
                }
                // The current list must be passed again, because after a page-"1" response videos
                // is a different object from the one the adapter held.
                adapter.setNewData(videos);
            }
        }, this);
    }
}
