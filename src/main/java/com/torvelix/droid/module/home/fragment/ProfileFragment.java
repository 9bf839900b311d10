/*
 * Shows a player's game record for the account ID stored in AccountModel: an avatar, a name,
 * several stat text views and a three-column grid of labeled values. The first load comes from
 * onStart or from a TitleHolder event posted on EventBus. It calls the default search and fills
 * the region tabs, season label and match mode from the response. Later loads come from the region
 * tabs, the season picker or the mode buttons, and they call the filtered search with the current
 * tab text, season text and matchType. Both paths end in showProfile, whose flag decides whether
 * the tabs and mode are reset.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lx.box.R;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.TitleHolder;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.RecordSearchEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.home.adapter.ProfileAdapter;
import com.torvelix.droid.util.CircleTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人战绩
 */
public class ProfileFragment extends BaseFragment {
    @Bind(R.id.rv_profile_list)
    RecyclerView mRvProfileList;
    @Bind(R.id.iv_account_icon)
    ImageView mIvAccountIcon;
    @Bind(R.id.iv_go_search)
    ImageView mIvGoSearch;
    @Bind(R.id.tv_danren)
    TextView mTvDanren;
    @Bind(R.id.tv_shuangren)
    TextView mTvShuangren;
    @Bind(R.id.tv_tuanti)
    TextView mTvTuanti;
    @Bind(R.id.iv_center_bg)
    ImageView mIvCenterBg;
    @Bind(R.id.tv_integral_title)
    TextView mTvIntegralTitle;
    @Bind(R.id.tv_rank_title)
    TextView mTvRankTitle;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_season_one)
    TextView mTvSeasonOne;
    @Bind(R.id.tv_season_two)
    TextView mTvSeasonTwo;
    @Bind(R.id.tv_data_one)
    TextView mTvDataOne;
    @Bind(R.id.iv_data_two)
    TextView mTvDataTwo;
    @Bind(R.id.tv_data_three)
    TextView mTvDataThree;
    @Bind(R.id.tv_data_five)
    TextView mTvDataFive;
    @Bind(R.id.tv_data_six)
    TextView mTvDataSix;
    @Bind(R.id.tv_data_four)
    TextView mTvDataFour;
    @Bind(R.id.tv_five)
    TextView mTvFive;
    @Bind(R.id.tv_season)
    TextView mTvSeason;
    private ProfileAdapter profileAdapter;
    /**
     * This one list instance is given to the adapter in initProfileList and refilled in
     * showProfile before setNewData.
     */
    private List<ProfileEntity> profileEntities = new ArrayList<>();
    /**
     * Row labels from R.array.profile_six_num. showProfile pairs each label with statValues by index,
     * so both must keep the same order.
     */
    private String[] profileNums;
    /**
     * Refilled on each showProfile with six values in a fixed order that matches the labels.
     */
    private List<String> statValues = new ArrayList<>();
    /**
     * Holds the regions from the response other than the default; the first of them labels the
     * second region tab.
     */
    private List<String> regions = new ArrayList<>();
    private String selectedRegion = "";
    /**
     * The mode sent to the filtered search is "solo", "duo" or "squad". setMatchType sets it, and
     * a flag "1" load resets it to "solo".
     */
    private String matchType = "solo";
    private String selectedSeason = "";
    /**
     * Null until the first successful showProfile, so showSeasonPicker does nothing before then.
     */
    private String[] seasons;
    /**
     * A value of 0 sends the text of mTvSeasonOne as the region; any other value sends the text of
     * mTvSeasonTwo.
     */
    private int seasonIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * initProfileList reads mRvProfileList, so this needs the bound views. It must also run before
     * showProfile, which uses profileNums and profileAdapter.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initProfileList();
        mTvAccountName.setText(AccountModel.getInstance().getmBindID());
    }

    /**
     * Runs on every start, so returning to the fragment reloads the default record. With no stored
     * ID it asks for one instead and requests nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (EmptyUtils.isEmpty(AccountModel.getInstance().getmBindID())) {
            Navigator.showBindAccountDialog(getActivity());
        } else {
            showLoading(true);
            loadProfile(AccountModel.getInstance().getmBindID(), null);
        }
    }

    @OnClick({R.id.tv_season, R.id.tv_change_bind, R.id.iv_go_search, R.id.tv_danren, R.id.tv_shuangren, R.id.tv_tuanti, R.id.tv_season_one, R.id.tv_season_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_bind://更换
                Navigator.showBindAccountDialog(getActivity());
                break;
            // After a flag "1" load these two tabs hold region names. Highlighting one and setting
            // seasonIndex decides which text loadProfileData sends as the region.
            case R.id.tv_season_one:
                mTvSeasonOne.setTextColor(getActivity().getResources().getColor(R.color.color_6a97fd));
                mTvSeasonTwo.setTextColor(getActivity().getResources().getColor(R.color.color_ababab));
                seasonIndex = 0;
                showLoading(true);
                loadProfileData();
                break;
            case R.id.tv_season_two:
                mTvSeasonTwo.setTextColor(getActivity().getResources().getColor(R.color.color_6a97fd));
                mTvSeasonOne.setTextColor(getActivity().getResources().getColor(R.color.color_ababab));
                seasonIndex = 1;
                showLoading(true);
                loadProfileData();
                break;
            case R.id.tv_season://选择赛季
                showSeasonPicker();
                break;
            case R.id.iv_go_search://搜索
                Navigator.startSearch(getActivity());
                break;
            // Loading is shown here because setMatchType only switches state and reloads.
            case R.id.tv_danren://单人
                showLoading(true);
                setMatchType(R.id.tv_danren);
                break;
            case R.id.tv_shuangren://双人
                showLoading(true);
                setMatchType(R.id.tv_shuangren);
                break;
            case R.id.tv_tuanti://团体
                showLoading(true);
                setMatchType(R.id.tv_tuanti);
                break;
        }
    }

    /**
     * Delivered on the main thread. The event's title is used as the account ID and is saved only
     * if that search succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleHolder event) {
        loadProfile(event.getTitle(), event);
    }

    /**
     * Registering here and unregistering in onDestroy means events arrive for the fragment's whole
     * lifetime, including while it is stopped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Greys both region tabs; seasonIndex keeps its value, so the next filtered load still uses
     * the tab chosen before.
     */
    @Override
    public void onPause() {
        super.onPause();
        mTvSeasonOne.setTextColor(getActivity().getResources().getColor(R.color.color_ababab));
        mTvSeasonTwo.setTextColor(getActivity().getResources().getColor(R.color.color_ababab));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取全局战绩信息
     */
    public void loadProfile(String username, final TitleHolder event) {
        // The event is null for the onStart load and non-null only from onMessageEvent. Both
        // outcomes call hideLoading to clear the indicator the caller showed, and the response is
        // drawn with flag "1", which resets the tabs and mode.
        SearchRequest.getDefaultSearch(username, new ResultCallback<BaseResponse<RecordSearchEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<RecordSearchEntity> data) {
                hideLoading();
                // Only an event-driven load persists the ID. The loads from onStart pass
                // null and skip this.
                if (EmptyUtils.isNotEmpty(event)) {
                    AccountModel.getInstance().setmBindID(event.getTitle());
                    AccountModel.getInstance().writeToCache();
                }
                showProfile(data.data, "1");//显示单人信息
            }

            @Override
            public void showError(ApiException error) {
                super.showError(error);
                hideLoading();
            }
        }, this);
    }

    /**
     * 按赛季、地区和模式获取战绩信息
     */
    private void loadProfileData() {
        // Without a stored ID no request is made.
        if (!EmptyUtils.isEmpty(AccountModel.getInstance().getmBindID())) {
            String region = "";
            if (seasonIndex == 0) {
                region = mTvSeasonOne.getText().toString().trim();
            } else {
                region = mTvSeasonTwo.getText().toString().trim();
            }
            // A tab label matching one of these seven cases becomes its API code, e.g. 欧洲 becomes
            // "eu"; any other text is sent unchanged.
            switch (region) {
                case "北美"://美洲(北美)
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
            // The season comes from mTvSeason's text rather than selectedSeason, so the picker
            // sets that text before calling here. Flag "2" keeps the current tabs and mode.
            SearchRequest.search(AccountModel.getInstance().getmBindID(), mTvSeason.getText().toString().trim(), region, matchType, new ResultCallback<BaseResponse<RecordSearchEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<RecordSearchEntity> data) {
                    hideLoading();
                    showProfile(data.data, "2");
                }

                @Override
                public void showError(ApiException error) {
                    super.showError(error);
                    hideLoading();
                }
            }, this);
        }
    }

    /**
     * 显示用户的数据信息
     *
     * @param recordSearchEntity
     * @param flag               1 默认进来或者切换账号，2 切换赛季、地区或模式的时候
     */
    private void showProfile(RecordSearchEntity recordSearchEntity, String flag) {
        // Expects a response whose season, region list and stats are all present. The name is
        // refreshed because an event load may have changed the stored ID.
        mTvAccountName.setText(AccountModel.getInstance().getmBindID());
        Glide.with(getActivity()).load(recordSearchEntity.getAvaterUrl()).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).crossFade().placeholder(R.drawable.head_defalut_icon).error(R.drawable.head_defalut_icon).into(mIvAccountIcon);
        // selectedSeason and selectedRegion are filled only while still empty, so they keep the
        // values from the first response.
        seasons = recordSearchEntity.getSeason().split(",");
        if (selectedSeason.equals("")) selectedSeason = seasons[0];
        if (selectedRegion.equals("")) selectedRegion = recordSearchEntity.getDefaultRegion();
        String[] regionTemps = recordSearchEntity.getRegionList().split(",");//具体地址数据
        regions.clear();
        regions.addAll(Arrays.asList(regionTemps));
        // remove(Object) drops the first entry equal to the default. For example, the list
        // "as,na,eu" with default "as" gives regions [na, eu], so a flag "1" load labels the tabs
        // "as" and "na". The list must hold at least one other region for get(0).
        regions.remove(recordSearchEntity.getDefaultRegion());//去掉默认的
        // Resetting here keeps the highlighted button in step with matchType being set back to
        // "solo".
        if (flag.equals("1")) {//默认进来或者切换账号
            mTvSeasonOne.setText(recordSearchEntity.getDefaultRegion());
            mTvSeasonTwo.setText(regions.get(0));
            mTvSeason.setText(recordSearchEntity.getDefaultSeason());
            matchType = "solo";
            mTvShuangren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
            mTvTuanti.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
            mTvDanren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg_select));
        }
        mTvDataOne.setText(recordSearchEntity.getmData().getTotalMatchNum());//累计赛绩
        mTvDataTwo.setText(recordSearchEntity.getmData().getEvaluation());//排位评分
        mTvDataThree.setText(recordSearchEntity.getmData().getRanking());//云玩家排行名次
        mTvDataFour.setText(recordSearchEntity.getmData().getRankingNum());//排名总数

        // mTvDataThree and mTvDataSix both show the ranking, and getPaiMing appears as a percent
        // both here and in the sentence below.
        mTvDataFive.setText(recordSearchEntity.getmData().getPaiMing() + "％");//全服排行
        mTvDataSix.setText(recordSearchEntity.getmData().getRanking());
        mTvFive.setText("您的全服排行击败了" + recordSearchEntity.getmData().getPaiMing() + "％的游戏玩家");
        // Six values, paired by index with the labels of R.array.profile_six_num.
        statValues.clear();
        statValues.add(recordSearchEntity.getmData().getWinsNum());
        statValues.add(recordSearchEntity.getmData().getKD());
        statValues.add(recordSearchEntity.getmData().getWinsRation());
        statValues.add(recordSearchEntity.getmData().getQianTen());
        statValues.add(recordSearchEntity.getmData().getQianTenRation());
        statValues.add(recordSearchEntity.getmData().getShotHeadRation());

        profileEntities.clear();
        // The loop runs over the six values and reads profileNums at the same index, so the string
        // array needs at least six labels. Any labels past the sixth are dropped on reload.
        for (int i = 0; i < statValues.size(); i++) {
            ProfileEntity entity = new ProfileEntity(profileNums[i], statValues.get(i));
            profileEntities.add(entity);
        }
        profileAdapter.setNewData(profileEntities);
    }

    private void initProfileList() {
        // Adds one placeholder per label with an empty value, so the grid shows the labels before
        // data arrives. With three columns, six labels form two rows.
        profileNums = getActivity().getResources().getStringArray(R.array.profile_six_num);
        for (int i = 0; i < profileNums.length; i++) {
            ProfileEntity entity = new ProfileEntity(profileNums[i], "");
            profileEntities.add(entity);
        }
        profileAdapter = new ProfileAdapter(profileEntities);
        mRvProfileList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvProfileList.setAdapter(profileAdapter);
    }

    /**
     * 显示赛季选择器
     */
    public void showSeasonPicker() {
        // Null or empty seasons end the method here, which is the case before the first response.
        if (EmptyUtils.isEmpty(seasons)) return;
        OptionPicker picker = new OptionPicker(getActivity(), seasons);
        picker.setOffset(2);
        // Preselects the last season in the response's list.
        picker.setSelectedIndex(seasons.length - 1);
        picker.setTextSize(20);
        picker.setTitleText("赛季");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String season) {
                // The text is set before loadProfileData because the request reads the season from
                // mTvSeason.
                selectedSeason = season;
                mTvSeason.setText(season);
                showLoading(true);
                loadProfileData();
            }
        });
        picker.show();
    }

    /**
     * 设置模式状态
     *
     * @param id
     */
    private void setMatchType(int id) {
        // Each case stores its mode string, highlights its own button, greys the other two and
        // reloads; an unknown id changes nothing.
        switch (id) {
            case R.id.tv_danren://单人
                matchType = "solo";
                mTvShuangren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                mTvTuanti.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                mTvDanren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg_select));
                loadProfileData();
                break;
            case R.id.tv_shuangren://双人
                matchType = "duo";
                mTvShuangren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg_select));
                mTvTuanti.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                mTvDanren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                loadProfileData();
                break;
            case R.id.tv_tuanti://团体
                matchType = "squad";
                mTvShuangren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                mTvTuanti.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg_select));
                mTvDanren.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_match_bg));
                loadProfileData();
                break;
        }
    }
}
