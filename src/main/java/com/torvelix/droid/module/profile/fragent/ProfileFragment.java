/*
 * Shows the signed-in user's avatar, nickname and game record statistics, or an account-id input
 * panel when there is nothing to show. loggedIn is recomputed from AccountModel's login type on
 * every resume, and refreshProfile then picks the panel. With a login, loadSavedRecord fetches
 * stats for the name cached in UserModel. queryRecord fetches stats for a typed id, saves that id
 * as the new cached name, and switches to the stats panel. Both fetch callbacks fill the same
 * TextViews and format the rank in the same way.
 */
package com.torvelix.droid.module.profile.fragent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.PubRecordSearchEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.ToastUtils;

import java.math.BigDecimal;

public class ProfileFragment extends BaseLoadingFragment {


    @Bind(R.id.et_account_id)
    EditText mEtAccountId;
    @Bind(R.id.rl_login_one)
    RelativeLayout rlLoginOne;
    @Bind(R.id.ll_bottom)
    LinearLayout mllBottom;
    @Bind(R.id.tv_total_num)
    TextView mTvTotalNum;
    @Bind(R.id.tv_pinfen_num)
    TextView mTvPinfenNum;
    @Bind(R.id.tv_paiming_num)
    TextView mTvPaimingNum;
    @Bind(R.id.tv_record_name)
    TextView mTvRecordName;
    @Bind(R.id.tv_season)
    TextView mTvSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_one;
    }
    @Bind(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;

    /**
     * True when AccountModel's login type is non-zero. It is read by onViewClicked and
     * refreshProfile and is only as fresh as the last initView or onResume.
     */
    private boolean loggedIn;


    @Override
    protected void initView(View view) {
        super.initView(view);
        loggedIn = AccountModel.getInstance().getLoginType()!=0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // signing in or out on another screen comes back through here
        loggedIn = AccountModel.getInstance().getLoginType()!=0;
        refreshProfile();
    }

    @OnClick({R.id.iv_message, R.id.iv_setting, R.id.ll_go_profile, R.id.tv_lu_ru,R.id.ll_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                if(loggedIn){
                    Navigator.startMessage(getActivity());
                }else{
                    Navigator.startAccountInfo(getActivity());
                }


                break;
            case R.id.iv_setting:
                if(loggedIn){
                    Navigator.startSetting(getActivity());
                }else{
                    Navigator.startAccountInfo(getActivity());
                }

                break;
            case R.id.ll_go_login:
                if(!loggedIn){
                    Navigator.startHunheLogin(getActivity());
                }
                break;
            case R.id.tv_lu_ru:
                queryRecord();
                break;
            case R.id.ll_go_profile:
                Navigator.startRecord(getActivity());
                break;
        }
    }


    /**
     * rlLoginOne (the id input) and mllBottom (the stats block) are toggled as a pair, so that
     * exactly one of them is visible.
     */
    private void refreshProfile() {
        if (!loggedIn) {
            rlLoginOne.setVisibility(View.VISIBLE);
            mllBottom.setVisibility(View.GONE);
        } else {
            // The avatar is cropped to a circle. The same drawable stands in while loading and
            // when loading fails.
            Glide.with(getActivity()).load(UserModel.getInstance().getAvatar()).transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).crossFade().placeholder(R.drawable.icon_me_tou).error(R.drawable.icon_me_tou).into(ivTouxiang);
            mTvAccountName.setText(UserModel.getInstance().getNickname());
            // The panel choice is left to loadSavedRecord, which shows the input panel when no
            // game name is cached.
            loadSavedRecord();
        }
    }

    private void queryRecord() {
        final String accountId = mEtAccountId.getText().toString().trim();
        // This reads the login type from AccountModel directly rather than using the loggedIn
        // field.
        int loginType = AccountModel.getInstance().getLoginType();
        if (loginType == 0) {
            // Signed-out users are sent to account info before the id is checked, so an empty id
            // gives no toast for them.
            Navigator.startAccountInfo(getActivity());
        } else if (EmptyUtils.isEmpty(accountId)) {
            ToastUtils.showToast("游戏ID不能为空");
        } else {
            // The keyboard is hidden before the request so that it does not cover the stats panel
            // the success callback reveals.
            KeyboardUtils.hideSoftInput(getActivity());
            SearchRequest.searchAllPubg(accountId, "", "", "1", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<PubRecordSearchEntity> data) {
                    hideLoading();
                    if (EmptyUtils.isNotEmpty(accountId)) {
                        // The typed id becomes the cached game name and is written to storage, so
                        // that later resumes reload it through loadSavedRecord.
                        UserModel.getInstance().setPubgName(accountId);
                        UserModel.getInstance().writeToCache();
                    }
                    rlLoginOne.setVisibility(View.GONE);
                    mllBottom.setVisibility(View.VISIBLE);
                    mTvRecordName.setText(accountId);
                    mTvSeason.setText(data.data.getDefaultRegion() + data.data.getDefaultSeason());
                    mTvTotalNum.setText(data.data.getTotal_match());
                    mTvPinfenNum.setText(data.data.getGrade());

                    // The rank is shown in units of ten thousand with one decimal place, rounded
                    // half-up. For example, a rank of 123456 becomes 12.3456, then 12.3, and is
                    // shown as "12.3w". Rounding works on the exact binary value of the double, so
                    // a quotient such as 12.35 can come out as 12.3.
                    double value = data.data.getRank() / 10000.0;

                    BigDecimal number = new BigDecimal(value);

                    double rank = number.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    mTvPaimingNum.setText(rank + "w");
                }

                @Override
                public void showError(ApiException e) {
                    // On error the panels are not switched, so whatever was visible before the
                    // query stays on screen.
                    super.showError(e);
                    hideLoading();
                }
            }, this);
        }
    }

    private void loadSavedRecord() {

        final String pubgName = UserModel.getInstance().getPubgName();

        // The stats panel is shown before the request finishes. If the request fails, it keeps
        // whatever texts it held before.
        if (EmptyUtils.isNotEmpty(pubgName)) {
            rlLoginOne.setVisibility(View.GONE);
            mllBottom.setVisibility(View.VISIBLE);
            LogUtils2.e(pubgName);
            SearchRequest.searchAllPubg(pubgName, "", "", "1", new ResultCallback<BaseResponse<PubRecordSearchEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<PubRecordSearchEntity> data) {
                    hideLoading();
                    mTvRecordName.setText(pubgName);
                    mTvSeason.setText(data.data.getDefaultRegion() + data.data.getDefaultSeason());
                    mTvTotalNum.setText(data.data.getTotal_match());
                    mTvPinfenNum.setText(data.data.getGrade());
                    double value = data.data.getRank() / 10000.0;

                    BigDecimal number = new BigDecimal(value);

                    double rank = number.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                    mTvPaimingNum.setText(rank + "w");
                }

                @Override
                public void showError(ApiException e) {
                    super.showError(e);
                    hideLoading();
                }
            }, this);
        } else {
            rlLoginOne.setVisibility(View.VISIBLE);
            mllBottom.setVisibility(View.GONE);
        }

    }
}
