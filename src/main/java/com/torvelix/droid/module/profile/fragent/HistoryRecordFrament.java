/*
 * Shows a paged list of match records for one player, season and region, fetched with
 * SearchRequest.getMatchList. onCreate reads the arguments. initView styles the status bar, starts
 * the first load, attaches the adapter and sets up pull-to-refresh and load-more. All of these
 * share the page counter: refresh resets it to 1, load-more raises it, and the load callback
 * either replaces or extends the list, stepping page back on an empty page or an error. Tapping a
 * row opens a share web page for that record's URL.
 */
package com.torvelix.droid.module.profile.fragent;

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

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.MatchEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.profile.adapter.MatchListAdapter;
import com.torvelix.droid.util.RomUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordFrament extends BaseTitleFragment {
    @Bind(R.id.sp_comment)
    SpringView spComment;
    @Bind(R.id.rv_message_list)
    RecyclerView mRvRecordList;

    @Bind(R.id.iv_no_message)
    ImageView mIvNoMessage;
    private MatchListAdapter adapter;

    /**
     * Page number, starting at 1, sent to getMatchList as a string.
     */
    private int page = 1;
    /**
     * Replaced by the response list on page 1 and extended on later pages. It is handed to the
     * adapter again after each load.
     */
    private List<MatchEntity> records;

    private String playerName;
    private String selectSeason;
    private String selectRegion;

    /**
     * The bundle is attached before it is filled. The puts still reach the fragment because it
     * keeps the same Bundle object. The player name is stored under the key "detailed".
     */
    public static HistoryRecordFrament newInstance(String playerName, String selectSeason, String selectRegion) {
        final Bundle bundle = new Bundle();
        final HistoryRecordFrament frament = new HistoryRecordFrament();
        frament.setArguments(bundle);
        bundle.putString("detailed", playerName);
        bundle.putString("select_season", selectSeason);
        bundle.putString("select_region", selectRegion);
        return frament;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before initView, which uses them through loadRecords.
        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        } else {
            playerName = getArguments().getString("detailed");
            selectRegion = getArguments().getString("select_region");
            selectSeason = getArguments().getString("select_season");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("历史");
        // The same status bar styling as DetailedRecordFragment, except that Flyme dark icons are
        // applied only on API 23 and above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }

        }
        loadRecords();
        records = new ArrayList<>();
        adapter = new MatchListAdapter(records);
        mRvRecordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvRecordList.setAdapter(adapter);
        adapter.setNewData(records);
        // position indexes records, which matches the adapter's data after each setNewData.
        mRvRecordList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到分享战绩的页面
                Navigator.startShareWebView(getActivity(), new WebEntity("战绩分享", records.get(position).getUrl()));
            }
        });
        // FOLLOW moves the header and footer along with the list while it is dragged.
        spComment.setType(SpringView.Type.FOLLOW);
        spComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both callbacks wait 500 ms, call spComment.onFinishFreshAndLoad(), then load. The isNotEmpty check
                // skips this if unbind has already cleared spComment.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (EmptyUtils.isNotEmpty(spComment)) {
                            spComment.onFinishFreshAndLoad();
                            // Resetting to 1 makes the callback replace the list rather than
                            // append to it.
                            page = 1;
                            loadRecords();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (EmptyUtils.isNotEmpty(spComment)) {
                            spComment.onFinishFreshAndLoad();
                            // If the new page comes back empty, the callback steps page back, so
                            // the next load-more asks for the same page again.
                            page++;
                            loadRecords();
                        }
                    }
                }, 500);
            }
        });
        spComment.setHeader(new DefaultHeader(getActivity()));//修改头部样式
        spComment.setFooter(new DefaultFooter(getActivity()));
    }

    /**
     * 初始化历史查询信息
     */
    private void loadRecords() {
        SearchRequest.getMatchList(playerName, selectSeason, selectRegion, page + "", new ResultCallback<BaseResponse<List<MatchEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<MatchEntity>> response) {
                // Page 1 replaces the list and toggles the empty-state image. Later pages append.
                if (page == 1) {
                    records = response.data;
                    if (records.size() == 0) {
                        mIvNoMessage.setVisibility(View.VISIBLE);
                    } else {
                        mIvNoMessage.setVisibility(View.GONE);
                    }
                } else {
                    records.addAll(response.data);
                }
                // For example, an empty page 3 sets page back to 2, so the next load-more requests
                // 3 again. An empty first page sets page to 0, and the next load-more then
                // requests page 1 and replaces the list.
                if (response.data.size() == 0) {
                    page--;
                }
                // The list reference is handed over again because page 1 replaced it with a new
                // object.
                adapter.setNewData(records);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showError(ApiException e) {
                super.showError(e);
                // A failed request undoes the page step made before it, as an empty page does.
                page--;
            }
        }, this);
    }
}
