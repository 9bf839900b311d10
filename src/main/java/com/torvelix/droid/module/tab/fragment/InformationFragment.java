/*
 * Shows a paged article list for one category, with pull-to-refresh and load-more. onCreate takes
 * the category from the page_id argument, and initView wires the RecyclerView, adapter and refresh
 * layout. The refresh listener resets or advances page and then calls loadList. loadList fetches
 * one page and either replaces items (page "1") or appends to it, then hands the list to the
 * adapter. The item click listener indexes into whatever list loadList last stored in items.
 */
package com.torvelix.droid.module.tab.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.tab.adapter.InformationAdapter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class InformationFragment extends BaseLoadingFragment {
    @Bind(R.id.rv_information)
    RecyclerView mRvInformation;
    @Bind(R.id.srl_info_list)
    SmoothRefreshLayout mSrlInfoList;
    private List<String> pageIds = new ArrayList<>();
    private List<InforEntity> items = new ArrayList<>();
    private InformationAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Pages start at 1. A refresh resets the value to 1 and each load-more adds one, so after a
     * refresh and two load-more pulls it is 3.
     */
    private int page = 1;
    /**
     * This default is used when there are no arguments. onCreate overwrites it from page_id.
     */
    private String category = "tuijian";

    public static InformationFragment newInstance(String pageId) {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        args.putString("page_id", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_information;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every Runnable still queued on handler, so a posted load cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            // If the arguments exist but have no page_id key, getString returns null and category
            // becomes null.
            category = getArguments().getString("page_id");
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        setLoadingEnabled(false);
        setupViews();
    }

    private void setupViews() {
        // The adapter starts with the same list object as items. loadList may later put a
        // different list into items, which is why it calls setNewData.
        adapter = new InformationAdapter(items);
        mRvInformation.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvInformation.setHasFixedSize(true);
        mRvInformation.setAdapter(adapter);
        mRvInformation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 2 open the video screen using only their id. Every other type
                // opens the web detail page, passing a title and the whole entity.
                if (items.get(position).getItemType() == 2) {
                    Navigator.startVideo(getActivity(), items.get(position).getId());
                } else {
                    Navigator.startInforWebView(getActivity(), new InforWebEntity("资讯详情", items.get(position)));
                }
            }
        });

        mSrlInfoList.setEnableKeepRefreshView(true);
        mSrlInfoList.setDisableLoadMore(false);
        mSrlInfoList.setHeaderView(new ClassicHeader(getActivity()));
        mSrlInfoList.setFooterView(new ClassicFooter(getActivity()));
        mSrlInfoList.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // With a zero delay, the load runs on a later turn of the main message loop
                // instead of inside the listener callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // refreshComplete runs before the request is sent, so the header or footer
                        // closes right away instead of waiting for data.
                        mSrlInfoList.refreshComplete();
                        if (isRefresh) {
                            page = 1;
                            loadList("" + page);
                        } else {
                            // Example: with page at 1, a pull-up sets it to 2, and the request for
                            // "2" appends its results.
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
        mSrlInfoList.setEnableKeepRefreshView(true);
        mSrlInfoList.setDisableLoadMore(false);
        // Starts a refresh during setup, so the first page loads without a user pull.
        mSrlInfoList.autoRefresh(false);
    }

    private void loadList(String pageNumber) {
        AppArticleRequest.getArticleList(pageNumber, category, new ResultCallback<BaseResponse<List<InforEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<InforEntity>> baseResponse) {
                // A page-"1" response replaces items with the response's own list object, so later
                // pages are appended to that list.
                if (pageNumber.equals("1")) {
                    items = baseResponse.data;
                } else {
                    items.addAll(baseResponse.data);
                }
                adapter.setNewData(items);
            }
        }, this);
    }
}
