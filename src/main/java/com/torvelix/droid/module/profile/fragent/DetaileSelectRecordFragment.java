/*
 * Shows one player's detailed record for a season, region and mode, and lets the user switch modes
 * and slide a stats panel open or shut. newInstance packs the three values into arguments, and
 * onCreate reads them back. initView builds each grid with blank-valued label items, then calls
 * loadRecords. loadRecords asks SearchRequest for data; on success each bind method rebuilds its
 * list by pairing string-array labels with values by index, and updateModeTheme recolors the
 * headers. The fields expanded, canToggle and panelHeight are shared by togglePanel, the layout
 * listener in loadRecords, and the click and EventBus handlers, and together they decide whether a
 * toggle may run and which way it moves.
 */
package com.torvelix.droid.module.profile.fragent;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.event.CheckedState;
import com.torvelix.droid.event.EnabledState;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.CombatEntity;
import com.torvelix.droid.model.entity.ForwardEntity;
import com.torvelix.droid.model.entity.LeiDaEntity;
import com.torvelix.droid.model.entity.MatchEntity;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.PubRecordSelectEntity;
import com.torvelix.droid.model.entity.SelectEntity;
import com.torvelix.droid.model.entity.SelectRecordEntity;
import com.torvelix.droid.model.entity.SupportEntity;
import com.torvelix.droid.model.entity.SurvivalEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.profile.adapter.MatchListAdapter;
import com.torvelix.droid.module.profile.adapter.ModeAdapter;
import com.torvelix.droid.module.profile.adapter.ProfileRecordAdapter;
import com.torvelix.droid.widget.RadarChatView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DetaileSelectRecordFragment extends BaseLoadingFragment {
    /**
     * These view fields are filled by DetaileSelectRecordFragment$$ViewBinder.bind and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @Bind(R.id.sp_comment)
    SpringView spComment;
    @Bind(R.id.rv_select_record)
    RecyclerView mRvSelectRecord;
    @Bind(R.id.RadarChat_view)
    RadarChatView mRadarChatView;
    @Bind(R.id.rv_zhandou_record)
    RecyclerView mRvZhandouRecord;
    @Bind(R.id.rv_exist_record)
    RecyclerView mRvExistRecord;
    @Bind(R.id.rv_zhiyuan_record)
    RecyclerView mRvZhiyuanRecord;
    @Bind(R.id.rv_qianjing_record)
    RecyclerView mRvQianjingRecord;
    @Bind(R.id.rv_record_list)
    RecyclerView mRvRecordList;
    @Bind(R.id.tv_moshi_name)
    TextView mTvMoshiName;
    @Bind(R.id.iv_record_icon)
    ImageView mIvRecordIcon;
    @Bind(R.id.ll_reveal)
    LinearLayout mllTop;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @Bind(R.id.ll_center)
    LinearLayout mllCenter;

    /**
     * One adapter per grid. recordAdapter, survivalAdapter, supportAdapter and forwardAdapter are
     * replaced with new instances on every successful load, while combatAdapter is created once
     * and only gets setNewData.
     */
    private ProfileRecordAdapter recordAdapter;
    private ProfileRecordAdapter combatAdapter;
    private ProfileRecordAdapter survivalAdapter;
    private ProfileRecordAdapter supportAdapter;
    private ProfileRecordAdapter forwardAdapter;
    private MatchListAdapter matchAdapter;
    /**
     * Each item list is created once and then cleared and refilled in place by its bind method,
     * holding one entry per label in the matching string array.
     */
    private List<ProfileEntity> recordItems = new ArrayList<>();
    private List<ProfileEntity> combatItems = new ArrayList<>();
    private List<ProfileEntity> survivalItems = new ArrayList<>();
    private List<ProfileEntity> supportItems = new ArrayList<>();
    private List<ProfileEntity> forwardItems = new ArrayList<>();
    /**
     * Holds exactly five parsed percentages for the radar chart after bindRadar, in the order
     * survival, rating, assists, total, win rate.
     */
    private List<Double> radarValues = new ArrayList<>();
    private ModeAdapter modeAdapter;
    /**
     * Query parameters from the arguments. mode is also rewritten by a tap in the mode grid or,
     * when empty, by the first type in a response.
     */
    private String region;
    private String season;
    private String mode;

    /**
     * Label arrays are read from resources in both the init and bind methods. Their length drives
     * every item loop, so each values list must have at least as many entries as its array has
     * labels.
     */
    private String[] recordNames;
    private String[] combatNames;
    private String[] survivalNames;
    private String[] supportNames;
    private String[] forwardNames;
    @Bind(R.id.rv_moshi)
    RecyclerView mRvMoshi;
    @Bind(R.id.iv_exist)
    ImageView mIvExist;
    @Bind(R.id.iv_zhiyuan)
    ImageView mIvZhiyuan;
    @Bind(R.id.iv_qianjin)
    ImageView mIvQianjin;
    @Bind(R.id.iv_leida)
    ImageView mIvLeida;
    @Bind(R.id.iv_zhandou)
    ImageView mIvZhandou;
    @Bind(R.id.tv_chang_num)
    TextView mTvChangNum;
    @Bind(R.id.tv_win_rate_p)
    TextView mTvWinRateP;
    @Bind(R.id.tv_rat_p)
    TextView mTvRatP;
    @Bind(R.id.tv_total_p)
    TextView mTvTotalP;
    @Bind(R.id.tv_assist_p)
    TextView mTvAssistP;
    @Bind(R.id.tv_survival_p)
    TextView mTvSurvivalP;
    @Bind(R.id.ll_top_vis)
    LinearLayout llTopVis;

    /**
     * When expanded is true, mRlBottom and mllTop are GONE and mllCenter's top padding rests at 0.
     * panelHeight is mllCenter's measured height and sets the slide distance. canToggle is false
     * while an animation runs, so clicks and events cannot start a second one.
     */
    private boolean expanded = false;
    private int panelHeight = 0;
    private boolean canToggle = true;
    /**
     * Refilled from the match adapter's data on each tap and indexed by the tapped position.
     */
    private List<MatchEntity> matches = new ArrayList<>();

    /**
     * mode may be null or empty, in which case loadRecords takes the first type from the
     * response.
     */
    public static DetaileSelectRecordFragment newInstance(String mode, String region, String season) {
        // These argument keys must match the ones read in onCreate; "detailed" carries the mode.
        Bundle args = new Bundle();
        args.putString("detailed", mode);
        args.putString("select_region", region);
        args.putString("select_season", season);
        DetaileSelectRecordFragment fragment = new DetaileSelectRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout that must contain every id bound by the view binder.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_record;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with the unregister in onDestroy, so CheckedState events
        // are delivered for the fragment's whole life.
        EventBus.getDefault().register(this);
        // With no arguments the fragment pops itself, and region, season and mode stay null.
        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        } else {
            mode = getArguments().getString("detailed");
            region = getArguments().getString("select_region");
            season = getArguments().getString("select_season");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only while expanded is false, meaning the two views are showing, and no animation is
     * running. The toggle then slides the padding from 0 to -panelHeight and hides the views when
     * it ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedState event) {
        if (!expanded && canToggle) {
            togglePanel();
        }
    }

    /**
     * Fills every grid with labels and empty values first, so the screen shows labels before data
     * arrives, then starts the first load.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        showLoading(false);
        recordNames = getActivity().getResources().getStringArray(R.array.detail_record_name);
        for (int i = 0; i < recordNames.length; i++) {
            ProfileEntity item = new ProfileEntity(recordNames[i], "", "");
            recordItems.add(item);
        }
        recordAdapter = new ProfileRecordAdapter(recordItems, mode);
        mRvSelectRecord.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvSelectRecord.setAdapter(recordAdapter);
        initCombat();
        initSurvival();
        initSupport();
        initForward();
        initMatchList();
        List<SelectEntity> listModes = new ArrayList<>();
        modeAdapter = new ModeAdapter(listModes);
        // Two-column mode grid that starts empty and receives the types from each response in
        // loadRecords.
        mRvMoshi.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRvMoshi.setAdapter(modeAdapter);
        mRvMoshi.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's label text picks the mode. Each of the three label texts maps
                // to solo, duo or squad, and any other text leaves mode unchanged while the reload
                // still runs.
                TextView tvName = (TextView) view.findViewById(R.id.tv_moshi_name);
                if (tvName.getText().equals("单人模式")) {
                    mode = "solo";
                } else if (tvName.getText().equals("双人模式")) {
                    mode = "duo";
                } else if (tvName.getText().equals("四人模式")) {
                    mode = "squad";
                }
                // Records the tapped index in the mode adapter before the reload starts.
                modeAdapter.setPosition(position);
                //当模式发生改变时，要把顶部折叠起来  再切换模式
                if (expanded) {
                    mRlBottom.setVisibility(View.GONE);
                    mllTop.setVisibility(View.GONE);
                }
                // Forced back to true so a toggle is allowed once new data arrives, even if an
                // animation was running when the mode was tapped.
                canToggle = true;
                loadRecords();
                // The same EnabledState(false) that a click on ll_reveal posts.
                EventBus.getDefault().post(new EnabledState(false));
            }
        });
        // The first load uses the mode from the arguments; if that is empty, the response supplies
        // it.
        loadRecords();
    }

    /**
     * Builds 12 values in a fixed order, and label i gets items.get(i). detail_record_name must
     * therefore hold at most 12 labels, or the loop throws IndexOutOfBoundsException.
     */
    private void bindRecord(SelectRecordEntity bean) {
        List<String> items = new ArrayList<>();
        items.add(bean.getRating());
        items.add(bean.getWins());
        items.add(bean.getTop10());
        items.add(bean.getAvg_kill_per());
        items.add(bean.getRank());
        items.add(bean.getWin_rate());
        items.add(bean.getTop10_rate());
        items.add(bean.getKd());
        items.add(bean.getWin_rating());
        items.add(bean.getWin_rank());
        items.add(bean.getDistance());
        items.add(bean.getSurvival_time());
        recordItems.clear();
        recordNames = getActivity().getResources().getStringArray(R.array.detail_record_name);
        for (int i = 0; i < recordNames.length; i++) {
            ProfileEntity item = new ProfileEntity(recordNames[i], items.get(i), "");
            recordItems.add(item);
        }
        // Positions 2, 3, 6 and 7 are the items built from getTop10, getAvg_kill_per,
        // getTop10_rate and getKd, and each gets a second value through setTop. Reordering the
        // items list means moving these indices, and the array needs at least 8 labels.
        recordItems.get(2).setTop(bean.getTop10_per());
        recordItems.get(3).setTop(bean.getAvg_kill_per());
        recordItems.get(6).setTop(bean.getTop10_rate_per());
        recordItems.get(7).setTop(bean.getKd_per());
        // The adapter receives the mode only in its constructor, so a new adapter and layout
        // manager are installed here to carry the mode of the current load.
        recordAdapter = new ProfileRecordAdapter(recordItems, mode);
        mRvSelectRecord.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvSelectRecord.setAdapter(recordAdapter);
    }

    /**
     * Three-column grid with one blank item per detail_zhandou_name label. It passes the fixed
     * string "detail" where the record grid passes the mode.
     */
    private void initCombat() {
        combatNames = getActivity().getResources().getStringArray(R.array.detail_zhandou_name);
        for (int i = 0; i < combatNames.length; i++) {
            ProfileEntity item = new ProfileEntity(combatNames[i], "", "");
            combatItems.add(item);
        }
        combatAdapter = new ProfileRecordAdapter(combatItems, "detail");
        mRvZhandouRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvZhandouRecord.setAdapter(combatAdapter);
    }

    /**
     * Nine values in label order, so detail_zhandou_name may hold at most 9 labels. Unlike the
     * other bind methods, it keeps combatAdapter and hands it the refilled list with setNewData.
     */
    private void bindCombat(CombatEntity bean) {
        List<String> items = new ArrayList<>();
        items.add(bean.getAvg_kill());
        items.add(bean.getDamage());
        items.add(bean.getHand_shot());
        items.add(bean.getHand_shot_rate());
        items.add(bean.getRound_kill());
        items.add(bean.getStreaks_kill());
        items.add(bean.getLongest_kill());
        items.add(bean.getRoad_kill());
        items.add(bean.getV_destroys());
        combatItems.clear();
        combatNames = getActivity().getResources().getStringArray(R.array.detail_zhandou_name);
        for (int i = 0; i < combatNames.length; i++) {
            ProfileEntity item = new ProfileEntity(combatNames[i], items.get(i), "");
            combatItems.add(item);
        }
        combatAdapter.setNewData(combatItems);
    }

    /**
     * Three values matched to detail_exit_name labels by index. A new adapter and layout manager
     * replace the ones from initSurvival on every load.
     */
    private void bindSurvival(SurvivalEntity bean) {
        List<String> items = new ArrayList<>();
        items.add(bean.getV_destroys());
        items.add(bean.getV_survival());
        items.add(bean.getMost_survival());
        survivalItems.clear();
        survivalNames = getActivity().getResources().getStringArray(R.array.detail_exit_name);
        for (int i = 0; i < survivalNames.length; i++) {
            ProfileEntity item = new ProfileEntity(survivalNames[i], items.get(i), "");
            survivalItems.add(item);
        }
        survivalAdapter = new ProfileRecordAdapter(survivalItems, "detail");
        mRvExistRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvExistRecord.setAdapter(survivalAdapter);
    }

    /**
     * Same setup as the other detail grids: three columns, blank values and the "detail" string.
     */
    private void initSurvival() {
        survivalNames = getActivity().getResources().getStringArray(R.array.detail_exit_name);
        for (int i = 0; i < survivalNames.length; i++) {
            ProfileEntity item = new ProfileEntity(survivalNames[i], "", "");
            survivalItems.add(item);
        }
        survivalAdapter = new ProfileRecordAdapter(survivalItems, "detail");
        mRvExistRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvExistRecord.setAdapter(survivalAdapter);
    }

    /**
     * Three-column grid of blank detail_zhiyuan_name items, filled later by bindSupport.
     */
    private void initSupport() {
        supportNames = getActivity().getResources().getStringArray(R.array.detail_zhiyuan_name);
        for (int i = 0; i < supportNames.length; i++) {
            ProfileEntity item = new ProfileEntity(supportNames[i], "", "");
            supportItems.add(item);
        }
        supportAdapter = new ProfileRecordAdapter(supportItems, "detail");
        mRvZhiyuanRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvZhiyuanRecord.setAdapter(supportAdapter);
    }

    /**
     * Values go in the order assists, heal, revives, and the adapter is rebuilt as in
     * bindSurvival.
     */
    private void bindSupport(SupportEntity bean) {
        List<String> items = new ArrayList<>();
        items.add(bean.getAssists());
        items.add(bean.getHeal());
        items.add(bean.getRevives());
        supportItems.clear();
        supportNames = getActivity().getResources().getStringArray(R.array.detail_zhiyuan_name);
        // items has 3 values, one per label.
        for (int i = 0; i < supportNames.length; i++) {
            ProfileEntity item = new ProfileEntity(supportNames[i], items.get(i), "");
            supportItems.add(item);
        }
        supportAdapter = new ProfileRecordAdapter(supportItems, "detail");
        mRvZhiyuanRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvZhiyuanRecord.setAdapter(supportAdapter);
    }

    /**
     * Three-column grid of blank detail_qianjin_name items, filled later by bindForward.
     */
    private void initForward() {
        forwardNames = getActivity().getResources().getStringArray(R.array.detail_qianjin_name);
        for (int i = 0; i < forwardNames.length; i++) {
            ProfileEntity item = new ProfileEntity(forwardNames[i], "", "");
            forwardItems.add(item);
        }
        forwardAdapter = new ProfileRecordAdapter(forwardItems, "detail");
        mRvQianjingRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvQianjingRecord.setAdapter(forwardAdapter);
    }

    /**
     * Values go in the order ride, total, walk, matched to detail_qianjin_name by index, with a
     * new adapter on each load.
     */
    private void bindForward(ForwardEntity bean) {
        List<String> items = new ArrayList<>();
        items.add(bean.getRide());
        items.add(bean.getTotal());
        items.add(bean.getWalk());
        forwardNames = getActivity().getResources().getStringArray(R.array.detail_qianjin_name);
        forwardItems.clear();
        // items has 3 values, one per label.
        for (int i = 0; i < forwardNames.length; i++) {
            ProfileEntity item = new ProfileEntity(forwardNames[i], items.get(i), "");
            forwardItems.add(item);
        }
        forwardAdapter = new ProfileRecordAdapter(forwardItems, "detail");
        mRvQianjingRecord.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mRvQianjingRecord.setAdapter(forwardAdapter);
    }

    /**
     * Each percentage string goes through Double.parseDouble, so a null or non-numeric field
     * throws before the chart or any text view changes. For example, "37.5" becomes 37.5 in
     * radarValues and is shown unchanged as "37.5" in its text view.
     */
    private void bindRadar(LeiDaEntity bean) {
        radarValues.clear();
        radarValues.add(Double.parseDouble(bean.getSurvival_p()));
        radarValues.add(Double.parseDouble(bean.getRating_p()));
        radarValues.add(Double.parseDouble(bean.getAssists_p()));
        radarValues.add(Double.parseDouble(bean.getTotal_p()));
        radarValues.add(Double.parseDouble(bean.getWin_rate_p()));
        // The chart gets the current mode along with the five values.
        mRadarChatView.setData(radarValues, mode);
        mTvAssistP.setText(bean.getAssists_p());
        mTvRatP.setText(bean.getRating_p());
        mTvTotalP.setText(bean.getTotal_p());
        mTvWinRateP.setText(bean.getWin_rate_p());
        mTvSurvivalP.setText(bean.getSurvival_p());
    }

    /**
     * Starts with an empty match list; each successful load swaps in the response's matches
     * through setNewData.
     */
    private void initMatchList() {
        List<MatchEntity> items = new ArrayList<>();
        matchAdapter = new MatchListAdapter(items);
        mRvRecordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvRecordList.setAdapter(matchAdapter);
        matchAdapter.setNewData(items);
        // A tapped match opens a share web view for the URL of the item at that position in the
        // adapter's current data.
        mRvRecordList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                matches = adapter.getData();
                Navigator.startShareWebView(getActivity(), new WebEntity("战绩分享", matches.get(position).getUrl()));
            }
        });
    }

    /**
     * rl_dian and ll_reveal both call togglePanel only when no animation is running. They differ
     * only in the EnabledState they post: true from rl_dian, false from ll_reveal.
     */
    @OnClick({R.id.rl_dian, R.id.ll_reveal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dian:
                // 展开面板时不能折叠
                if (canToggle) {
                    togglePanel();
                    EventBus.getDefault().post(new EnabledState(true));
                }
                break;
            case R.id.ll_reveal:
                // 展开面板时不能折叠
                if (canToggle) {
                    togglePanel();
                    EventBus.getDefault().post(new EnabledState(false));
                }
                break;
        }
    }

    /**
     * Animates mllCenter's top padding between 0 and -panelHeight, from -panelHeight to 0 when
     * expanded is true and the other way when it is false. expanded is flipped before start, so
     * the listener callbacks see the new state. A run that began with expanded true shows
     * mRlBottom and mllTop at its start; one that began false hides them at its end. With
     * panelHeight 300, the padding goes -300 to 0, or 0 to -300.
     */
    private void togglePanel() {
        ValueAnimator animator = new ValueAnimator();
        if (expanded) {
            animator.setIntValues(-panelHeight, 0);
        } else {
            animator.setIntValues(0, -panelHeight);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the top padding changes; a negative value pulls mllCenter's content up by
                // that many pixels.
                int value = (Integer) animation.getAnimatedValue();
                mllCenter.setPadding(0, value, 0, 0);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 当折叠的时候 先显示出来动画可以带动显示
                if (!expanded) {
                    mRlBottom.setVisibility(View.VISIBLE);
                    mllTop.setVisibility(View.VISIBLE);
                }
                // 正在动画的时候不能关闭
                canToggle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 当展开了 动画完成消失的
                if (expanded) {
                    mRlBottom.setVisibility(View.GONE);
                    mllTop.setVisibility(View.GONE);
                }
                // 动画完成之后才可以关闭
                canToggle = true;
            }

            // No work is done on cancel or repeat; canToggle goes back to true only in
            // onAnimationEnd or on a mode tap.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        // 设置状态
        expanded = !expanded;
        // canToggle stays false for these 500 ms, from the start callback to the end callback.
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 点击按钮搜索  然后更改各种信息
     */
    private void loadRecords() {
        // INVISIBLE keeps the views' space in the layout during the request, unlike GONE; the
        // layout listener or showError later sets them GONE.
        mRlBottom.setVisibility(View.INVISIBLE);
        mllTop.setVisibility(View.INVISIBLE);
        // A searched player's name comes with the intent (SearchRecordFragment); else the user's own.
        String searchName = getActivity().getIntent().getStringExtra(Navigator.SEARCH_NAME);
        // With no name in the intent, the current user's own name from UserModel is searched,
        // along with the season, region and current mode.
        SearchRequest.searchByParam(EmptyUtils.isEmpty(searchName) ? UserModel.getInstance().getPubgName() : searchName, season, region, mode,
                new ResultCallback<BaseResponse<PubRecordSelectEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<PubRecordSelectEntity> response) {
                        // The mode grid shows the response's types as given. When mode is still
                        // empty, the first type becomes the mode, which requires at least one type
                        // in the list.
                        modeAdapter.setNewData(response.data.getmSelectType());
                        if (EmptyUtils.isEmpty(mode)) {
                            mode = response.data.getmSelectType().get(0).getType();
                        }
                        // mTvChangNum shows the num of the type equal to mode, padded with three
                        // spaces on each side; if none matches, the old text stays. For example,
                        // type "duo" with num 42 shows "   42   ".
                        for (int i = 0; i < response.data.getmSelectType().size(); i++) {
                            if (mode.equals(response.data.getmSelectType().get(i).getType())) {
                                mTvChangNum.setText("   " + response.data.getmSelectType().get(i).getNum() + "   ");
                            }
                        }
                        // On the next layout pass the listener removes itself, takes mllCenter's
                        // height as panelHeight, hides the two views and sets expanded to true.
                        // Every successful load therefore ends in the state where the next toggle
                        // slides the padding from -panelHeight to 0.
                        mllCenter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mllCenter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                panelHeight = mllCenter.getHeight();
                                mRlBottom.setVisibility(View.GONE);
                                mllTop.setVisibility(View.GONE);
                                expanded = true;
                            }
                        });
                        // Each bind method reads its own part of the response and calls
                        // getActivity() for label arrays, so the fragment must still be attached
                        // when this callback runs.
                        bindRecord(response.data.getmData());
                        bindRadar(response.data.getRadar());
                        bindCombat(response.data.getCombat());
                        bindSurvival(response.data.getSurvival());
                        bindSupport(response.data.getSupport());
                        bindForward(response.data.getForward());
                        // llTopVis is shown only when the response contains at least one match.
                        if (response.data.getMatch().size() > 0) {
                            llTopVis.setVisibility(View.VISIBLE);
                        } else {
                            llTopVis.setVisibility(View.GONE);
                        }
                        matchAdapter.setNewData(response.data.getMatch());
                        // The theme is applied on both success and error, so the header matches
                        // the mode just requested.
                        updateModeTheme();
                    }

                    // No layout listener was added on failure, so the two views are hidden here
                    // directly.
                    @Override
                    public void showError(ApiException error) {
                        super.showError(error);
                        mRlBottom.setVisibility(View.GONE);
                        mllTop.setVisibility(View.GONE);
                        updateModeTheme();
                    }
                }, this);
    }

    /**
     * Sets the header label, its color and the six icons for solo, duo or squad. Any other mode,
     * including null, leaves the previous theme untouched.
     */
    private void updateModeTheme() {
        if ("solo".equals(mode)) {
            mTvMoshiName.setText("单人模式");
            mTvMoshiName.setTextColor(getResources().getColor(R.color.color_a4cd39));
            mIvRecordIcon.setImageResource(R.drawable.icon_reocrd_dan);
            mIvZhandou.setImageResource(R.drawable.icon_zhandou_green);
            mIvExist.setImageResource(R.drawable.icon_exits_green);
            mIvLeida.setImageResource(R.drawable.icon_leida_green);
            mIvZhiyuan.setImageResource(R.drawable.icon_zhiyuan_green);
            mIvQianjin.setImageResource(R.drawable.icon_qianjin_green);
        } else if ("duo".equals(mode)) {
            mTvMoshiName.setText("双人模式");
            mTvMoshiName.setTextColor(getResources().getColor(R.color.color_f6ad20));
            mIvRecordIcon.setImageResource(R.drawable.icon_reocrd_shuang);
            mIvZhandou.setImageResource(R.drawable.icon_zhandou_yellow);
            mIvExist.setImageResource(R.drawable.icon_exits_yellow);
            mIvLeida.setImageResource(R.drawable.icon_leida_yellow);
            mIvZhiyuan.setImageResource(R.drawable.icon_zhiyuan_yellow);
            mIvQianjin.setImageResource(R.drawable.icon_qianjin_yellow);
        } else if ("squad".equals(mode)) {
            mTvMoshiName.setText("四人模式");
            mTvMoshiName.setTextColor(getResources().getColor(R.color.color_f16b6c));
            mIvRecordIcon.setImageResource(R.drawable.icon_record_squad);
            mIvZhandou.setImageResource(R.drawable.icon_zhandou_red);
            mIvExist.setImageResource(R.drawable.icon_exist_red);
            mIvLeida.setImageResource(R.drawable.icon_leida_red);
            mIvZhiyuan.setImageResource(R.drawable.icon_zhiyuan_red);
            mIvQianjin.setImageResource(R.drawable.icon_qianjin_red);
        }
    }
}
