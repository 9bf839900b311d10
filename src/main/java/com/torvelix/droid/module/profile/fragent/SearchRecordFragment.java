/*
 * Shows one player's game record for the name passed in through newInstance. initView sets up the
 * lists, reads the name and calls loadRecord. Every response goes through showRecord: the first
 * load, a season or region pick, and a pull-to-refresh. showRecord fills the header, the stats
 * grid, the recent-match list and one 4-column grid for each mode present among solo, duo and
 * squad. It also stores the season and region arrays that the pickers and the detail and history
 * screens read afterwards, so these do nothing useful until a first response has arrived. Region
 * labels on screen are names; regionCodeToName and regionNameToCode convert them to and from the
 * codes the request takes.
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
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.event.TitleHolder;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.MatchEntity;
import com.torvelix.droid.model.entity.MoShiEntity;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.PubRecordSearchEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.profile.DetailedActivity;
import com.torvelix.droid.module.home.adapter.ProfileAdapter;
import com.torvelix.droid.module.profile.adapter.MatchListAdapter;
import com.torvelix.droid.module.profile.adapter.ProfileRecordAdapter;
import com.torvelix.droid.module.user.fragment.SearchFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchRecordFragment extends BaseTitleFragment {


    /**
     * 战绩头像
     */
    @Bind(R.id.iv_account_icon)
    ImageView mIvAccountIcon;
    /**
     * 战绩用户名
     */
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    /**
     * 地区
     */
    @Bind(R.id.tv_season_one)
    TextView mTvSeasonOne;
    /**
     * 总场次
     */
    @Bind(R.id.tv_data_one)
    TextView mTvDataOne;
    /**
     * 评级
     */
    @Bind(R.id.iv_data_two)
    TextView mTvDataTwo;
    /**
     * 排名
     */
    @Bind(R.id.tv_data_three)
    TextView mTvDataThree;

    @Bind(R.id.rv_profile_list)
    RecyclerView mRvProfileList;

    /**
     * 适配器
     */
    private ProfileAdapter profileAdapter;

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
    private MatchListAdapter matchAdapter;

    @Bind(R.id.rv_profile_record_dan)
    RecyclerView mRvProfileRecordDan;
    @Bind(R.id.rv_profile_record_shuang)
    RecyclerView mRvProfileRecordShuang;
    @Bind(R.id.rv_profile_record_squad)
    RecyclerView mRvprofileRecordSquad;

    @Bind(R.id.tv_dan_total)
    TextView mTvDanTotal;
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
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private ProfileRecordAdapter danAdapter;
    private ProfileRecordAdapter shuangAdapter;
    private ProfileRecordAdapter squadAdapter;

    /**
     * Player name from the arguments; reused by every reload and passed on to the history and
     * detail screens.
     */
    private String searchName;
    /**
     * 赛季列表
     */
    private String[] seasons;
    /**
     * 区域列表
     */
    private String[] regions;
    /**
     * Labels for the cells of each mode grid, loaded in setupViews. showRecord pairs them index by
     * index with eight values per mode and reads cell 7, so exactly eight entries are needed.
     */
    private String[] recordNames;
    /**
     * Labels for the top stats grid, loaded in setupProfileList. showRecord pairs them with twelve
     * stat values and sets extra text on cells 9 to 11, so exactly twelve entries are needed.
     */
    private String[] profileLabels;

    /**
     * Display names parallel to regionCodes: entry i is the name of code i, or an empty string for
     * an unrecognised code. The region picker lists these.
     */
    private List<String> regionNames = new ArrayList<>();
    private List<String> regionCodes = new ArrayList<>();

    /**
     * Measured height of the collapsible block; its negation is the top padding that keeps the
     * block hidden.
     */
    private int hideHeight = 0;
    /**
     * True while the collapsible block is shown or being shown; it flips as soon as a toggle
     * animation starts, not when it ends.
     */
    private boolean expanded = false;


    /**
     * One list object shared with profileAdapter. setupProfileList fills it with label-only
     * placeholders, and showRecord clears and refills it.
     */
    private List<ProfileEntity> profileItems = new ArrayList<>();
    /**
     * Backing lists for the three mode grids; each is cleared and rebuilt whenever its mode
     * appears in a response.
     */
    private List<ProfileEntity> danItems = new ArrayList<>();
    private List<ProfileEntity> shuangItems = new ArrayList<>();
    private List<ProfileEntity> squadItems = new ArrayList<>();

    /**
     * Scratch list for the twelve top-grid values, in the order of profileLabels.
     */
    private List<String> statValues = new ArrayList<>();
    private List<MatchEntity> matchList = new ArrayList<>();

    /**
     * Last picked season position, used to preselect the season picker the next time it opens.
     */
    private int seasonIndex = 0;
    private int regionIndex = 0;

    /**
     * The name travels in the fragment arguments under search_name. Putting it in after
     * setArguments still works, because the fragment holds the same Bundle instance.
     */
    public static SearchRecordFragment newInstance(String searchName) {
        SearchRecordFragment fragment = new SearchRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("search_name", searchName);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // setupViews runs before searchName is read here; the account name view gets its value
        // again in showRecord.
        setupViews();
        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        } else {
            searchName = getArguments().getString("search_name");
        }
        // The first load sends no season or region, so showRecord fills the region label from the
        // response's default region.
        showLoading(true);
        loadRecord(searchName, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all clickable ids wired by the view binder; it branches on the id of the
     * clicked view.
     */
    @OnClick({R.id.rl_get_more, R.id.tv_change_bind, R.id.tv_season_one, R.id.tv_season, R.id.tv_season_two, R.id.iv_go_search, R.id.rl_bottom
            , R.id.rl_dan, R.id.rl_shuang, R.id.rl_squad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_get_more:
                toggleMoreRecord();
                break;
            case R.id.tv_change_bind:
                // 换绑PUBG
                Navigator.showBindAccountDialog(getActivity());
                break;
            case R.id.tv_season_one:
                // 选择区域
                showRegionPicker();
                break;
            case R.id.tv_season:
                // 选择赛季
                showSeasonPicker();
                break;
            case R.id.iv_go_search:
                startFragment(SearchFragment.newInstance());
                break;
            case R.id.rl_bottom:
                // History opens for searchName. It is given the season label text and the code of
                // the region label.
                startFragment(HistoryRecordFrament.newInstance(searchName
                        , mTvSeason.getText().toString().trim(), regionNameToCode(mTvSeasonOne.getText().toString())));
                break;
            case R.id.rl_dan:
                // The three mode rows open the detail screen with the region codes from the last
                // response, a mode key, the season label and the player name as an extra. regions
                // stays null until a response arrives.
                startActivity(DetailedActivity.createIntent(getActivity(), regions, "solo", mTvSeason.getText().toString().trim()).putExtra(Navigator.SEARCH_NAME, searchName));
                break;
            case R.id.rl_shuang:
                startActivity(DetailedActivity.createIntent(getActivity(), regions, "duo", mTvSeason.getText().toString().trim()).putExtra(Navigator.SEARCH_NAME, searchName));
                break;
            case R.id.rl_squad:
                startActivity(DetailedActivity.createIntent(getActivity(), regions, "squad", mTvSeason.getText().toString().trim()).putExtra(Navigator.SEARCH_NAME, searchName));
                break;
        }
    }

    /**
     * Loads with an empty season and region, so the server's defaults decide what is shown. On
     * success the loading state clears and showRecord runs with an empty region code. On failure
     * the base callback reports the error and only the loading state is cleared.
     */
    public void loadRecord(String searchName, final TitleHolder holder) {
        SearchRequest.searchAllPubg(searchName, "", "", "0", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<PubRecordSearchEntity> response) {
                hideLoading();
                showRecord(response.data, "");
            }

            @Override
            public void showError(ApiException e) {
                super.showError(e);
                hideLoading();
            }

        }, this);
    }

    /**
     * Reloads for the season currently shown in mTvSeason and the given region code. An empty code
     * makes showRecord reset the region label to the response's default; a non-empty one leaves
     * the label as the caller set it.
     */
    private void loadSeasonRecord(final String regionCode) {
        SearchRequest.searchAllPubg(searchName, mTvSeason.getText().toString().trim(), regionCode, "0", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<PubRecordSearchEntity> response) {
                hideLoading();
                showRecord(response.data, regionCode);
            }

            @Override
            public void showError(ApiException e) {
                super.showError(e);
                hideLoading();
            }
        }, this);
    }

    /**
     * Needs the bound views. It must run before any response reaches showRecord, which relies on
     * the adapters, recordNames and profileLabels created here.
     */
    private void setupViews() {
        setLeftClick(true);
        setupProfileList();
        setupMatchList();
        recordNames = getActivity().getResources().getStringArray(R.array.record_name);
        mTvAccountName.setText(searchName);
        setTitleText("战绩").setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        // On API 22 and below, the translucent status flag is cleared and the window draws its own
        // bar background. Only 21 and 22 also get a dark grey bar colour, since setStatusBarColor
        // exists from 21. On 23 and up, the light status bar flag asks for dark icons, and two ROM
        // types get their own dark-icon calls.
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

        // The height is only known after the first layout pass, so it is read in a one-shot
        // listener that removes itself. A top padding of minus that height pulls the content up by
        // its full height, for example -300 for a 300 px block, which keeps it hidden until
        // toggleMoreRecord animates the padding back to 0.
        mRlHideRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlHideRecord.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                hideHeight = mRlHideRecord.getHeight();
                mRlHideRecord.setPadding(0, -hideHeight, 0, 0);
            }
        });
        // Pull-to-refresh waits 500 ms, then releases the header and reloads. It uses the current
        // season label and the code converted from the region label, so a refresh keeps both
        // selections.
        spComment.setType(SpringView.Type.FOLLOW);
        spComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spComment.onFinishFreshAndLoad();
                        loadSeasonRecord(regionNameToCode(mTvSeasonOne.getText().toString()));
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
     * 展示数据
     *
     * @param entity
     */
    private void showRecord(PubRecordSearchEntity entity, String regionCode) {
        // Applies a response to every part of the screen. It calls methods on the season and
        // region strings, the stats object and the match and overview lists without checks, so all
        // of them must be present.
        mTvAccountName.setText(searchName);
        Glide.with(getActivity()).load(entity.getAvaterUrl()).transform(new BitmapTransformation[]{new CircleTransform(baseActivity)}).crossFade().
                placeholder(R.drawable.head_defalut_icon).error(R.drawable.head_defalut_icon).into(mIvAccountIcon);
        // Both lists arrive as comma-separated strings; for example, "na,eu" gives codes [na, eu].
        // regionCodes is copied into an ArrayList so it is not a fixed-size view of the array, and
        // regionNames is rebuilt alongside it.
        this.seasons = entity.getSeason().split(",");
        this.regions = entity.getRegionList().split(",");
        regionCodes = Arrays.asList(regions);
        regionCodes = new ArrayList<>(regionCodes);
        regionNames.clear();
        for (int i = 0; i < regionCodes.size(); i++) {
            regionNames.add(i, regionCodeToName(regionCodes.get(i)));
        }

        // A caller that passes a region code has already set the region label itself, so only an
        // empty code lets the label fall back to the default region.
        if (EmptyUtils.isEmpty(regionCode)) {
            mTvSeasonOne.setText(regionCodeToName(entity.getDefaultRegion()));
        }
        // The season label is always replaced with the response's default season, including after
        // a season pick.
        mTvSeason.setText(entity.getDefaultSeason());
        mTvDataOne.setText(entity.getTotal_match());
        mTvDataTwo.setText(entity.getGrade());
        // Rank is shown in units of ten thousand, rounded half up to one decimal. For example,
        // 123456 becomes 12.3456, then 12.3, and is shown as 12.3w.
        double rank = (double) entity.getRank() / 10000;
        BigDecimal rankDecimal = new BigDecimal(rank);
        double roundedRank = rankDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvDataThree.setText(roundedRank + "w");
        // The match header row and the history link are shown only when the response holds at
        // least one match.
        if (entity.getMatch().size() > 0) {
            mllTop.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mllTop.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        }
        matchAdapter.setNewData(entity.getMatch());

        // The order must line up with profileLabels; cells 9 to 11 are the solo, duo and squad
        // ratings that get rank text below.
        statValues.clear();
        statValues.add(entity.getmData().getWins());
        statValues.add(entity.getmData().getWin_rate());
        statValues.add(entity.getmData().getTop10_rate());
        statValues.add(entity.getmData().getHead_kill_rate());
        // Distance and damage are divided by 1000 and rounded half up to one decimal, so 12340
        // becomes 12.3k. Survival time is divided by 60 and rounded to whole minutes, so 754
        // becomes 13min.
        double distance = (double) entity.getmData().getDistance() / 1000;
        BigDecimal distanceDecimal = new BigDecimal(distance);
        double roundedDistance = distanceDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        statValues.add(roundedDistance + "k");
        double survival_time = (double) entity.getmData().getSurvival_time() / 60;
        statValues.add(Math.round(survival_time) + "min");
        double damage = (double) entity.getmData().getDamage() / 1000;
        BigDecimal damageDecimal = new BigDecimal(damage);
        double roundedDamage = damageDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        statValues.add(roundedDamage + "k");
        statValues.add(entity.getmData().getKd());
        statValues.add(entity.getmData().getKills());
        statValues.add(entity.getmData().getSolo_rating());
        statValues.add(entity.getmData().getDuo_rating());
        statValues.add(entity.getmData().getSquad_rating());

        // Reuses the list object the adapter was created with, then hands it back through
        // setNewData so the grid redraws.
        profileItems.clear();
        for (int i = 0; i < profileLabels.length; i++) {
            ProfileEntity profile = new ProfileEntity(profileLabels[i],statValues.get(i),"");
            profileItems.add(profile);
        }
        // Rank text for the rating cells uses the same ten-thousand scaling as the header rank,
        // prefixed with #. For example, a solo rank of 8600 becomes #0.9w.
        double solo_rank = (double) entity.getmData().getSolo_rank() / 10000;
        BigDecimal soloRankDecimal = new BigDecimal(solo_rank);
        double roundedSoloRank = soloRankDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        profileItems.get(9).setTop("#" + roundedSoloRank + "w");
        double duo_rank = (double) entity.getmData().getDuo_rank() / 10000;
        BigDecimal duoRankDecimal = new BigDecimal(duo_rank);
        double roundedDuoRank = duoRankDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        profileItems.get(10).setTop("#" + roundedDuoRank +"w");
        double squad_rank = (double) entity.getmData().getSquad_rank() / 10000;
        BigDecimal squadRankDecimal = new BigDecimal(squad_rank);
        double roundedSquadRank = squadRankDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        profileItems.get(11).setTop("#" + roundedSquadRank+"w");
        profileAdapter.setNewData(profileItems);

        // All three mode sections start hidden, and each is shown only when an overview entry of
        // its type is present. A mode missing from the response therefore stays hidden.
        List<MoShiEntity> moShiEntities = entity.getOverview();
        mllDan.setVisibility(View.GONE);
        mllShuang.setVisibility(View.GONE);
        mllSquad.setVisibility(View.GONE);
        // The three branches differ only in the mode key, the views and the backing list. If a
        // type occurs twice, the later entry wins, because its list is cleared first.
        for (int i = 0; i < moShiEntities.size(); i++) {
            if (moShiEntities.get(i).getType().equals("solo")) {
                danItems.clear();
                mllDan.setVisibility(View.VISIBLE);
                // The match count is padded with two spaces on each side for display.
                mTvDanTotal.setText("  " + moShiEntities.get(i).getTotal_match() + "  ");

                // Eight values in a fixed order that must match recordNames. Cells 2, 3, 6 and 7
                // then get rank text for top-10, kills, top-rate and K/D.
                List<String> temp = new ArrayList<>();
                temp.add(moShiEntities.get(i).getRating());
                temp.add(moShiEntities.get(i).getWins());
                temp.add(moShiEntities.get(i).getTop10());
                temp.add(moShiEntities.get(i).getAvg_kills());
                temp.add(moShiEntities.get(i).getRank());
                temp.add(moShiEntities.get(i).getWin_rate());
                temp.add(moShiEntities.get(i).getTop_rate());
                temp.add(moShiEntities.get(i).getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    ProfileEntity cell = new ProfileEntity(recordNames[j], temp.get(j), "");
                    danItems.add(cell);
                }
                danItems.get(2).setTop(moShiEntities.get(i).getTop10_rank());
                danItems.get(3).setTop(moShiEntities.get(i).getKills_rank());
                danItems.get(6).setTop(moShiEntities.get(i).getTop10_rate_rank());
                danItems.get(7).setTop(moShiEntities.get(i).getKd_rank());
                // A fresh adapter and layout manager are installed on every response. The grid has
                // four columns and refuses vertical scrolling, so it does not scroll on its own
                // inside the outer refresh container.
                danAdapter = new ProfileRecordAdapter(danItems, "solo");
                mRvProfileRecordDan.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRvProfileRecordDan.setAdapter(danAdapter);
            } else if (moShiEntities.get(i).getType().equals("duo")) {
                shuangItems.clear();
                mllShuang.setVisibility(View.VISIBLE);
                mTvShuangTotal.setText("  " + moShiEntities.get(i).getTotal_match() + "  ");

                List<String> temp = new ArrayList<>();
                temp.add(moShiEntities.get(i).getRating());
                temp.add(moShiEntities.get(i).getWins());
                temp.add(moShiEntities.get(i).getTop10());
                temp.add(moShiEntities.get(i).getAvg_kills());
                temp.add(moShiEntities.get(i).getRank());
                temp.add(moShiEntities.get(i).getWin_rate());
                temp.add(moShiEntities.get(i).getTop_rate());
                temp.add(moShiEntities.get(i).getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    ProfileEntity cell = new ProfileEntity(recordNames[j], temp.get(j), "");
                    shuangItems.add(cell);
                }
                shuangItems.get(2).setTop(moShiEntities.get(i).getTop10_rank());
                shuangItems.get(3).setTop(moShiEntities.get(i).getKills_rank());
                shuangItems.get(6).setTop(moShiEntities.get(i).getTop10_rate_rank());
                shuangItems.get(7).setTop(moShiEntities.get(i).getKd_rank());
                shuangAdapter = new ProfileRecordAdapter(shuangItems, "duo");
                mRvProfileRecordShuang.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRvProfileRecordShuang.setAdapter(shuangAdapter);
            } else if (moShiEntities.get(i).getType().equals("squad")) {
                squadItems.clear();
                mllSquad.setVisibility(View.VISIBLE);
                mTvSquadTotal.setText("  " + moShiEntities.get(i).getTotal_match() + "  ");

                List<String> temp = new ArrayList<>();
                temp.add(moShiEntities.get(i).getRating());
                temp.add(moShiEntities.get(i).getWins());
                temp.add(moShiEntities.get(i).getTop10());
                temp.add(moShiEntities.get(i).getAvg_kills());
                temp.add(moShiEntities.get(i).getRank());
                temp.add(moShiEntities.get(i).getWin_rate());
                temp.add(moShiEntities.get(i).getTop_rate());
                temp.add(moShiEntities.get(i).getKd());
                for (int j = 0; j < recordNames.length; j++) {
                    ProfileEntity cell = new ProfileEntity(recordNames[j], temp.get(j), "");
                    squadItems.add(cell);
                }
                squadItems.get(2).setTop(moShiEntities.get(i).getTop10_rank());
                squadItems.get(3).setTop(moShiEntities.get(i).getKills_rank());
                squadItems.get(6).setTop(moShiEntities.get(i).getTop10_rate_rank());
                squadItems.get(7).setTop(moShiEntities.get(i).getKd_rank());
                squadAdapter = new ProfileRecordAdapter(squadItems, "squad");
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

    /**
     * 设置顶部数据列表
     */
    private void setupProfileList() {
        // Fills the grid with one label-only placeholder per label so it shows before any data
        // arrives; showRecord later clears and refills this same list.
        profileLabels = getActivity().getResources().getStringArray(R.array.profile_num);
        for (int i = 0; i < profileLabels.length; i++) {
            ProfileEntity profile = new ProfileEntity(profileLabels[i], "", "");
            profileItems.add(profile);
        }
        profileAdapter = new ProfileAdapter(profileItems);
        mRvProfileList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvProfileList.setAdapter(profileAdapter);
    }

    public void showSeasonPicker() {
        // seasons is null until the first response, so the picker opens only once a record has
        // loaded.
        if (EmptyUtils.isEmpty(seasons)) {
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(), seasons);
        picker.setOffset(2);
        picker.setSelectedIndex(seasonIndex);
        picker.setTextSize(20);
        picker.setTitleText("赛季");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // Picking a season stores its position for next time and shows it in the label.
                // The reload then uses an empty region code, which resets the region label to the
                // response's default region.
                seasonIndex = position;
                mTvSeason.setText(option);
                showLoading(true);
                loadSeasonRecord("");
            }
        });
        picker.show();
    }

    public void showRegionPicker() {
        if (EmptyUtils.isEmpty(regionNames)) {
            return;
        }
        OptionPicker picker = new OptionPicker(getActivity(), regionNames);
        picker.setOffset(2);
        // Always opens at the first region, whatever was picked before.
        picker.setSelectedIndex(0);
        picker.setTextSize(20);
        picker.setTitleText("地区");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String option) {
                regionIndex = index;
                mTvSeasonOne.setText(option);
                showLoading(true);
                // The picked name is converted back to its code. A name missing from the table
                // converts to an empty string, which also makes showRecord reset the label.
                loadSeasonRecord(regionNameToCode(mTvSeasonOne.getText().toString()));
            }
        });
        picker.show();
    }

    private void toggleMoreRecord() {
        // Animates the block's top padding over 500 ms, between minus hideHeight (hidden) and 0
        // (shown), and switches the link label to match the new state.
        ValueAnimator animator = new ValueAnimator();
        if (expanded) {
            animator.setIntValues(0, -hideHeight);
            mTvMoreRecord.setText("查看更多数据");
        } else {
            animator.setIntValues(-hideHeight, 0);
            mTvMoreRecord.setText("收起");
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                mRlHideRecord.setPadding(0, value, 0, 0);
            }
        });
        // The link is unclickable while the animation runs, so a second tap cannot start the
        // opposite animation halfway through.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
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
        animator.setDuration(500);
        animator.start();
        // The flag flips right after start, so during the animation it already describes the
        // target state.
        expanded = !expanded;
        // The arrow turns 180 degrees on each toggle, in step with the 500 ms padding animation,
        // so it points the other way after every tap.
        ViewCompat.animate(mIvHide).rotationBy(180).setDuration(500).start();
    }

    private void setupMatchList() {
        List<MatchEntity> items = new ArrayList<>();
        matchAdapter = new MatchListAdapter(items);
        mRvRecordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvRecordList.setAdapter(matchAdapter);
        // Tapping a match opens a share web page for that match's URL, taken from the adapter's
        // current data.
        mRvRecordList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                matchList = adapter.getData();
                Navigator.startShareWebView(getActivity(), new WebEntity("战绩分享", matchList.get(position).getUrl()));
            }
        });
        matchAdapter.setNewData(items);
    }

    //根据Code转化Name
    private String regionCodeToName(String code) {
        // Maps the seven known region codes to display names; any other code gives an empty
        // string. code must not be null, because equals is called on it.
        return code.equals("na") ? "北美" : code.equals("eu") ? "欧洲" : code.equals("as") ? "亚洲" : code.equals("oc") ? "澳洲" :
                code.equals("sa") ? "南美" : code.equals("sea") ? "东南亚" : code.equals("krjp") ? "日韩" : "";
    }

    //根据Name转化Code
    private String regionNameToCode(String name) {
        // Inverse of regionCodeToName over the same seven pairs; unknown names, including an empty
        // label, give an empty code.
        return name.equals("北美") ? "na" : name.equals("欧洲") ? "eu" : name.equals("亚洲") ? "as" : name.equals("澳洲") ? "oc" :
                name.equals("南美") ? "sa" : name.equals("东南亚") ? "sea" : name.equals("日韩") ? "krjp" : "";
    }
}
