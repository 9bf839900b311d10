/*
 * Shows a player's career statistics. initView builds the lists, then either opens the
 * bind-account dialog or queries the bound name, and every successful reply goes through
 * showRecord. showRecord rewrites the labels, the summary grid, the match list and the solo, duo
 * and squad grids. Later queries come from a TitleHolder posted on EventBus, from the season and
 * region pickers, and from pull-to-refresh; the last two read season and region back from the
 * on-screen labels, so those labels are shared state between showRecord and the next request. A
 * collapsible panel is measured once after layout and slid in or out by animating its top padding.
 */
package com.torvelix.droid.module.profile.fragent;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.event.TitleHolder;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.MatchEntity;
import com.torvelix.droid.model.entity.MoShiEntity;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.PubRecordSearchEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.home.adapter.ProfileAdapter;
import com.torvelix.droid.module.profile.adapter.MatchListAdapter;
import com.torvelix.droid.module.profile.adapter.ProfileRecordAdapter;
import com.torvelix.droid.module.user.fragment.SearchFragment;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.RomUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 生涯页面
 */

public class ProfileRecordFragment extends BaseTitleFragment {


    @Bind(R.id.rv_profile_list)
    RecyclerView mRvProfileList;
    @Bind(R.id.iv_account_icon)
    ImageView mIvAccountIcon;
    @Bind(R.id.iv_go_search)
    ImageView mIvGoSearch;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_season_one)
    TextView mTvSeasonOne;
    @Bind(R.id.tv_season_two)
    TextView mTvSeasonTwo;

    @Bind(R.id.tv_data_one)
    TextView mTvDataOne;

    /**
     * Bound to iv_data_two but typed TextView; it shows the grade from the reply.
     */
    @Bind(R.id.iv_data_two)
    TextView mTvDataTwo;

    @Bind(R.id.tv_data_three)
    TextView mTvDataThree;

    @Bind(R.id.tv_season)
    TextView mTvSeason;

    @Bind(R.id.rl_hide_record)
    RelativeLayout mRlHideRecord;

    @Bind(R.id.tv_more_record)
    TextView mTvMoreRecord;

    @Bind(R.id.iv_hide)
    ImageView mIvHide;

    @Bind(R.id.rl_get_more)
    RelativeLayout mRlGetMore;

    @Bind(R.id.sp_comment)
    SpringView spComment;

    @Bind(R.id.rv_profile_record_list)
    RecyclerView mRvRecordList;

    @Bind(R.id.rv_profile_record_dan)
    RecyclerView mRvProfileRecordDan;

    @Bind(R.id.rv_profile_record_shuang)
    RecyclerView mRvProfileRecordShuang;

    @Bind(R.id.rv_profile_record_squad)
    RecyclerView mRvprofileRecordSquad;

    @Bind(R.id.tv_dan_total)
    TextView mTvDanTotal;

    /**
     * Holds the duo match total even though its id is tv_dan_shuang.
     */
    @Bind(R.id.tv_dan_shuang)
    TextView mTvShuangTotal;

    @Bind(R.id.tv_squad)
    TextView mTvSquadTotal;
    @Bind(R.id.ll_dan)
    LinearLayout mllDan;
    @Bind(R.id.ll_shuang)
    LinearLayout mllShuang;
    @Bind(R.id.ll_squad)
    LinearLayout mllSquad;
    @Bind(R.id.ll_top)
    LinearLayout mllTop;
    /**
     * Shown only when the reply has matches. Tapping it opens the history screen for the current
     * name, season label and region code.
     */
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private ProfileAdapter profileAdapter;
    /**
     * Match list adapter, refilled with entity.getMatch() on each reply.
     */
    private MatchListAdapter recordAdapter;
    /**
     * A new adapter is created on every reply that contains the matching mode, rather than
     * updating the existing one.
     */
    private ProfileRecordAdapter danAdapter, shuangAdapter, squadAdapter;

    /**
     * Labels for the summary grid, from R.array.profile_num. showRecord pairs them by index with
     * the 12 values in recordValues and sets rank lines on entries 9 to 11, so the array needs
     * exactly 12 items.
     */
    private String[] profileNumNames;
    /**
     * Loaded from R.array.record_name. Each mode grid needs exactly 8 names, in this order:
     * rating, wins, top10, avg kills, rank, win rate, top10 rate, kd.
     */
    private String[] recordNames;
    /**
     * Split from the reply's comma-separated season string. It stays null until the first reply,
     * which keeps the season picker from opening.
     */
    private String[] seasons;
    /**
     * Raw region codes from the reply, passed unchanged to the detail screen.
     */
    private String[] regionCodes;
    /**
     * Display names in the same order as regionCodes. A code with no mapping becomes an empty
     * name.
     */
    private List<String> regionNames = new ArrayList<>();
    private List<String> regionList = new ArrayList<>();

    /**
     * Measured height of mRlHideRecord, set once after the first layout. The panel is collapsed by
     * a top padding of minus this value.
     */
    private int hiddenHeight = 0;
    private boolean expanded = false;
    private List<ProfileEntity> profileEntities = new ArrayList<>();
    private List<ProfileEntity> danEntities = new ArrayList<>();
    private List<ProfileEntity> shuangEntities = new ArrayList<>();
    private List<ProfileEntity> squadEntities = new ArrayList<>();
    /**
     * Rebuilt on each reply in a fixed order: wins, win rate, top10 rate, headshot rate, distance,
     * survival time, damage, kd, kills, then solo, duo and squad rating. The order must match the
     * labels in profileNumNames.
     */
    private List<String> recordValues = new ArrayList<>();
    /**
     * Overwritten with the adapter's data on each match tap.
     */
    private List<MatchEntity> matches = new ArrayList<>();

    /**
     * seasonIndex preselects the last picked season when the season picker opens again.
     */
    private int seasonIndex = 0, regionIndex = 0;

    /**
     * Attaches an empty argument Bundle; the fragment reads nothing from it.
     */
    public static ProfileRecordFragment newInstance() {
        Bundle args = new Bundle();
        ProfileRecordFragment fragment = new ProfileRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // setupViews must run before any query, because showRecord relies on the adapters,
        // recordNames and profileNumNames it prepares.
        setupViews();
        mIvGoSearch.setVisibility(View.VISIBLE);
        // With no bound name there is nothing to query, so the bind dialog opens instead and no
        // loading indicator is shown.
        if (EmptyUtils.isEmpty(UserModel.getInstance().getPubgName())) {
            Navigator.showBindAccountDialog(getActivity());
        } else {
            showLoading(true);
            // A null holder means a successful reply does not rewrite the stored name.
            queryRecord(UserModel.getInstance().getPubgName(), null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so onMessageEvent receives TitleHolder posts
        // during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_get_more, R.id.tv_change_bind, R.id.tv_season_one, R.id.tv_season,
            R.id.iv_go_search, R.id.rl_bottom, R.id.rl_dan, R.id.rl_shuang, R.id.rl_squad, R.id.tv_season_two})
    public void onViewClicked(View view) {
        // All ten click ids from the binder arrive here. The three mode rows open the detail
        // screen with all region codes, the mode key and the trimmed season label.
        switch (view.getId()) {
            case R.id.rl_dan:
                Navigator.startDetailed(getActivity(),regionCodes,"solo",mTvSeason.getText().toString().trim());
                break;
            case R.id.rl_shuang:
                Navigator.startDetailed(getActivity(),regionCodes,"duo",mTvSeason.getText().toString().trim());
                break;
            case R.id.rl_squad:
                Navigator.startDetailed(getActivity(),regionCodes,"squad",mTvSeason.getText().toString().trim());
                break;
            case R.id.rl_get_more:
                toggleHideRecord();
                break;

            case R.id.tv_change_bind:
                Navigator.showBindAccountDialog(getActivity());
                break;

            case R.id.tv_season_one:
                showRegionPicker();
                break;

            case R.id.tv_season:
                showSeasonPicker();
                break;

            case R.id.iv_go_search:
                startFragment(SearchFragment.newInstance());
                break;

            case R.id.rl_bottom:
                // The region is sent as a code converted back from the label's display name; an
                // unmapped label gives an empty code.
                startFragment(HistoryRecordFrament.newInstance(UserModel.getInstance().getPubgName(), mTvSeason.getText().toString().trim(), regionNameToCode(mTvSeasonOne.getText().toString())));
                break;
            default:
                break;
        }

    }

    /**
     * Delivered on the main thread, so the callback may touch views. The holder's title is queried
     * as a player name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleHolder holder) {
        queryRecord(holder.getTitle(), holder);
    }

    public void queryRecord(final String pName, final TitleHolder holder) {
        // Sends empty season and region with a fixed "1", so the server picks the defaults.
        SearchRequest.searchAllPubg(pName, "", "", "1", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<PubRecordSearchEntity> data) {
                hideLoading();
                // Only event-driven queries save the name, and only after a successful reply, so a
                // failed search leaves the stored name unchanged.
                if (EmptyUtils.isNotEmpty(holder)) {
                    UserModel.getInstance().setPubgName(holder.getTitle());
                    UserModel.getInstance().writeToCache();
                }
                // An empty region code makes showRecord reset the region label to the server
                // default.
                showRecord(data.data, "");
            }

            @Override
            public void showError(ApiException e) {
                // Loading is hidden on failure too, and the views keep the previous reply.
                super.showError(e);
                hideLoading();
            }
        }, this);
    }

    /**
     * regionCode is not sent. It only tells showRecord to keep the region label (non-empty) or
     * reset it (empty). Season and region are read from the labels, and nothing is sent when no
     * name is bound.
     */
    private void queryRecordBySeason(final String regionCode) {
        // 根据赛季、地区查询
        if (!EmptyUtils.isEmpty(UserModel.getInstance().getPubgName())) {
            // Season comes from the trimmed season label and region from the region label
            // converted to its code.
            SearchRequest.searchAllPubg(UserModel.getInstance().getPubgName(),
                    mTvSeason.getText().toString().trim(),
                    regionNameToCode(mTvSeasonOne.getText().toString().trim()),
                    "1", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
                        @Override
                        public void onDataSuccess(BaseResponse<PubRecordSearchEntity> data) {
                            hideLoading();
                            showRecord(data.data, regionCode);
                        }

                        @Override
                        public void showError(ApiException e) {
                            super.showError(e);
                            hideLoading();
                        }
                    }, this);
        }
    }


    private void setupViews() {
        setTitleVisible(true);

        setupProfileList();
        setupRecordList();

        // Read before any reply can arrive, since showRecord loops over it.
        recordNames = getActivity().getResources().getStringArray(R.array.record_name);

        mTvAccountName.setText(UserModel.getInstance().getPubgName());

        // The left button finishes the whole hosting activity.
        setTitleText("战绩").setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // API 22 and below gets an opaque dark gray status bar (rgb 64, 64, 64), whose colour can
        // only be set from API 21. API 23 and above keeps its bar but switches to dark icons
        // through the light-status-bar flag, plus vendor calls for two ROM types.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //在5以上的机型设置状态栏颜色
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
        mRlHideRecord.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the height is recorded and the
                        // panel hidden only once.
                        mRlHideRecord.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        hiddenHeight = mRlHideRecord.getHeight();
                        // 用负的顶部内边距把记录区域收起
                        mRlHideRecord.setPadding(0, -hiddenHeight, 0, 0);
                    }
                });

        // On pull, waits 500 ms, then calls spComment.onFinishFreshAndLoad() and re-queries with the current region
        // code, which keeps the region label.
        spComment.setType(SpringView.Type.FOLLOW);
        spComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        spComment.onFinishFreshAndLoad();
                        // Mapped regions give a non-empty code here, so the region label survives
                        // the refresh.
                        queryRecordBySeason(regionNameToCode(mTvSeasonOne.getText().toString()));
                    }
                }, 500);
            }

            @Override
            public void onLoadmore() {

            }
        });
        spComment.setHeader(new DefaultHeader(getActivity()));
    }


    /**
     * Fills every section from one reply. The season label is always overwritten with the server
     * default; the region label only when regionCode is empty.
     */
    private void showRecord(PubRecordSearchEntity entity, String regionCode) {
        // 展示数据
        mTvAccountName.setText(UserModel.getInstance().getPubgName());
        // 加载圆形头像
        Glide.with(getActivity()).load(entity.getAvaterUrl())
                .transform(new BitmapTransformation[]{new CircleTransform(baseActivity)})
                .crossFade()
                .placeholder(R.drawable.head_defalut_icon)
                .error(R.drawable.head_defalut_icon)
                .into(mIvAccountIcon);

        // Both strings are split on commas without trimming, so a reply of "na, eu" gives the code
        // " eu", which maps to an empty name.
        seasons = entity.getSeason().split(",");
        regionCodes = entity.getRegionList().split(",");
        regionList = new ArrayList<>(Arrays.asList(regionCodes));
        // regionNames is cleared and refilled in place because the region picker is built from
        // this same list.
        regionNames.clear();
        for (int i = 0; i < regionList.size(); i++) {
            regionNames.add(i, regionCodeToName(regionList.get(i)));
        }
        if (EmptyUtils.isEmpty(regionCode)) {
            mTvSeasonOne.setText(regionCodeToName(entity.getDefaultRegion()));
        }
        mTvSeason.setText(entity.getDefaultSeason());
        mTvDataOne.setText(entity.getTotal_match());
        mTvDataTwo.setText(entity.getGrade());
        // The rank is shown in units of 10,000 with one decimal, rounded half up: 123456 becomes
        // 12.3456 and is shown as "12.3w".
        double rank = (double) entity.getRank() / 10000;
        BigDecimal bigDecimal = new BigDecimal(rank);
        double b_ran = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvDataThree.setText(b_ran + "w");
        // An empty match list hides both the match header row and the history link.
        if (entity.getMatch().size() > 0) {
            mllTop.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mllTop.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        }
        recordAdapter.setNewData(entity.getMatch());

        recordValues.clear();

        recordValues.add(entity.getmData().getWins());
        recordValues.add(entity.getmData().getWin_rate());
        recordValues.add(entity.getmData().getTop10_rate());
        recordValues.add(entity.getmData().getHead_kill_rate());
        // Distance and damage are shown in thousands with one decimal: 25340 becomes "25.3k".
        // Survival time is divided by 60 and rounded with Math.round, so 1530 becomes 25.5 and
        // then "26min".
        recordValues.add(new BigDecimal((double) entity.getmData().getDistance() / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "k");
        recordValues.add(Math.round((double) entity.getmData().getSurvival_time() / 60) + "min");
        recordValues.add(new BigDecimal((double) entity.getmData().getDamage() / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "k");
        recordValues.add(entity.getmData().getKd());
        recordValues.add(entity.getmData().getKills());
        recordValues.add(entity.getmData().getSolo_rating());
        recordValues.add(entity.getmData().getDuo_rating());
        recordValues.add(entity.getmData().getSquad_rating());

        // This is the same list the adapter received in setupProfileList; it is cleared, refilled
        // from the labels and values, and handed back through setNewData.
        profileEntities.clear();
        for (int i = 0; i < profileNumNames.length; i++) {
            profileEntities.add(new ProfileEntity(profileNumNames[i], recordValues.get(i), ""));
        }
        BigDecimal big_solo = new BigDecimal((double) entity.getmData().getSolo_rank() / 10000);
        double b_solo = big_solo.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Entries 9, 10 and 11 hold the solo, duo and squad ratings, so each top line gets the
        // matching rank in the same 10,000 format: 45678 gives "#4.6w".
        profileEntities.get(9).setTop("#" + b_solo + "w");
        BigDecimal big_duo = new BigDecimal((double) entity.getmData().getDuo_rank() / 10000);
        double b_duo = big_duo.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        profileEntities.get(10).setTop("#" + b_duo + "w");
        BigDecimal big_squad = new BigDecimal((double) entity.getmData().getSquad_rank() / 10000);
        double b_squad = big_squad.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        profileEntities.get(11).setTop("#" + b_squad + "w");
        profileAdapter.setNewData(profileEntities);

        List<MoShiEntity> overviews = entity.getOverview();
        // All three mode sections start hidden and are shown again only for types found in the
        // overview list. An unknown type is skipped, and a repeated type rebuilds its section from
        // the later entry.
        mllDan.setVisibility(View.GONE);
        mllShuang.setVisibility(View.GONE);
        mllSquad.setVisibility(View.GONE);

        for (int i = 0; i < overviews.size(); i++) {
            MoShiEntity moshi = overviews.get(i);
            if (moshi.getType().equals("solo")) {
                danEntities.clear();
                mllDan.setVisibility(View.VISIBLE);
                // The total is padded with two spaces on each side.
                mTvDanTotal.setText("  " + moshi.getTotal_match() + "  ");
                // This order must match R.array.record_name. Index 6 carries top_rate, while its
                // top line carries top10_rate_rank.
                List<String> danValues = new ArrayList<>();
                danValues.add(moshi.getRating());
                danValues.add(moshi.getWins());
                danValues.add(moshi.getTop10());
                danValues.add(moshi.getAvg_kills());
                danValues.add(moshi.getRank());
                danValues.add(moshi.getWin_rate());
                danValues.add(moshi.getTop_rate());
                danValues.add(moshi.getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    danEntities.add(new ProfileEntity(recordNames[j], danValues.get(j), ""));
                }
                // Top lines on entries 2, 3 and 7 carry the top10, kills and kd ranks. Entries
                // without a setTop call keep an empty top line.
                danEntities.get(2).setTop(moshi.getTop10_rank());
                danEntities.get(3).setTop(moshi.getKills_rank());
                danEntities.get(6).setTop(moshi.getTop10_rate_rank());
                danEntities.get(7).setTop(moshi.getKd_rank());

                danAdapter = new ProfileRecordAdapter(danEntities, "solo");
                // A four-column grid that refuses vertical scrolling, so the grid lays out at full
                // height and scrolling is left to the surrounding layout.
                mRvProfileRecordDan.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRvProfileRecordDan.setAdapter(danAdapter);

            } else if (moshi.getType().equals("duo")) {
                shuangEntities.clear();
                mllShuang.setVisibility(View.VISIBLE);
                mTvShuangTotal.setText("  " + moshi.getTotal_match() + "  ");
                List<String> shuangValues = new ArrayList<>();
                shuangValues.add(moshi.getRating());
                shuangValues.add(moshi.getWins());
                shuangValues.add(moshi.getTop10());
                shuangValues.add(moshi.getAvg_kills());
                shuangValues.add(moshi.getRank());
                shuangValues.add(moshi.getWin_rate());
                shuangValues.add(moshi.getTop_rate());
                shuangValues.add(moshi.getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    shuangEntities.add(new ProfileEntity(recordNames[j], shuangValues.get(j), ""));
                }
                shuangEntities.get(2).setTop(moshi.getTop10_rank());
                shuangEntities.get(3).setTop(moshi.getKills_rank());
                shuangEntities.get(6).setTop(moshi.getTop10_rate_rank());
                shuangEntities.get(7).setTop(moshi.getKd_rank());
                shuangAdapter = new ProfileRecordAdapter(shuangEntities, "duo");
                mRvProfileRecordShuang.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRvProfileRecordShuang.setAdapter(shuangAdapter);

            } else if (moshi.getType().equals("squad")) {
                squadEntities.clear();
                mllSquad.setVisibility(View.VISIBLE);
                mTvSquadTotal.setText("  " + moshi.getTotal_match() + "  ");
                List<String> squadValues = new ArrayList<>();
                squadValues.add(moshi.getRating());
                squadValues.add(moshi.getWins());
                squadValues.add(moshi.getTop10());
                squadValues.add(moshi.getAvg_kills());
                squadValues.add(moshi.getRank());
                squadValues.add(moshi.getWin_rate());
                squadValues.add(moshi.getTop_rate());
                squadValues.add(moshi.getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    squadEntities.add(new ProfileEntity(recordNames[j], squadValues.get(j), ""));
                }
                squadEntities.get(2).setTop(moshi.getTop10_rank());
                squadEntities.get(3).setTop(moshi.getKills_rank());
                squadEntities.get(6).setTop(moshi.getTop10_rate_rank());
                squadEntities.get(7).setTop(moshi.getKd_rank());
                squadAdapter = new ProfileRecordAdapter(squadEntities, "squad");
                mRvprofileRecordSquad.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRvprofileRecordSquad.setAdapter(squadAdapter);
            }
        }
    }

    private void setupProfileList() {

        // Each label gets an empty value, so the grid has all its cells before the first reply.
        profileNumNames = getActivity().getResources().getStringArray(R.array.profile_num);

        for (int i = 0; i < profileNumNames.length; i++) {
            ProfileEntity profileEntity = new ProfileEntity(profileNumNames[i], "", "");
            profileEntities.add(profileEntity);
        }

        profileAdapter = new ProfileAdapter(profileEntities);
        mRvProfileList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvProfileList.setAdapter(profileAdapter);
    }


    public void showSeasonPicker() {
        // seasons is null until the first reply, and no picker opens in that state.
        if (!EmptyUtils.isEmpty(seasons)) {
            final OptionPicker picker = new OptionPicker(getActivity(), seasons);
            picker.setOffset(2);
            picker.setSelectedIndex(seasonIndex);
            picker.setTextSize(20);
            picker.setTitleText("赛季");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    seasonIndex = index;
                    mTvSeason.setText(item);
                    showLoading(true);
                    // The request was already built from the new season label. The empty code then
                    // makes showRecord reset the region label to the server default.
                    queryRecordBySeason("");
                }
            });
            picker.show();
        }
    }

    public void showRegionPicker() {
        // regionNames is empty until the first reply. The chosen name is sent as its code and also
        // passed as regionCode, so the label keeps the choice.
        if (!EmptyUtils.isEmpty(regionNames)) {
            final OptionPicker picker = new OptionPicker(getActivity(), regionNames);
            picker.setOffset(2);
            // The region picker always opens at the first region, unlike the season picker.
            picker.setSelectedIndex(0);
            picker.setTextSize(20);
            picker.setTitleText("地区");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    regionIndex = index;
                    mTvSeasonOne.setText(item);
                    showLoading(true);
                    queryRecordBySeason(regionNameToCode(mTvSeasonOne.getText().toString()));
                }
            });
            picker.show();
        }
    }

    private void toggleHideRecord() {
        ValueAnimator va = new ValueAnimator();
        // When expanded, padding animates from 0 to -hiddenHeight to hide the panel; otherwise the
        // reverse. With hiddenHeight 200, collapsing runs from 0 to -200 over 500 ms.
        if (expanded) {
            va.setIntValues(0, -hiddenHeight);
            mTvMoreRecord.setText("查看更多数据");
        } else {
            va.setIntValues(-hiddenHeight, 0);
            mTvMoreRecord.setText("收起");
        }

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                mRlHideRecord.setPadding(0, value, 0, 0);
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The trigger row is not clickable while the animation runs, so a second tap
                // cannot start an overlapping one.
                mRlGetMore.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mRlGetMore.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.setDuration(500);
        va.start();
        // expanded flips as soon as the animation starts, and the arrow turns 180 degrees over the
        // same 500 ms.
        expanded = !expanded;
        ViewCompat.animate(mIvHide).rotationBy(180).setDuration(500).start();

    }

    private void setupRecordList() {
        List<MatchEntity> items = new ArrayList<>();
        recordAdapter = new MatchListAdapter(items);
        mRvRecordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvRecordList.setAdapter(recordAdapter);
        mRvRecordList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data is read so that position indexes the list actually
                // shown. The tap then opens a share web view at that match's URL.
                matches = adapter.getData();
                Navigator.startShareWebView(getActivity(),
                        new WebEntity("战绩分享", matches.get(position).getUrl()));
            }
        });
        recordAdapter.setNewData(items);
    }


    /**
     * Maps seven lowercase codes to display names and returns an empty string for anything else.
     * It is the inverse of regionNameToCode for those seven regions.
     */
    private String regionCodeToName(String code) {
        return code.equals("na") ? "北美" : code.equals("eu") ? "欧洲" : code.equals("as") ? "亚洲" :
                code.equals("oc") ? "澳洲" : code.equals("sa") ? "南美" : code.equals("sea") ? "东南亚" :
                        code.equals("krjp") ? "日韩" : "";
    }

    /**
     * An empty or unknown name yields an empty code, which searchAllPubg then receives as the
     * region.
     */
    private String regionNameToCode(String name) {
        return name.equals("北美") ? "na" : name.equals("欧洲") ? "eu" : name.equals("亚洲") ? "as" :
                name.equals("澳洲") ? "oc" : name.equals("南美") ? "sa" : name.equals("东南亚") ? "sea" :
                        name.equals("日韩") ? "krjp" : "";
    }

}
