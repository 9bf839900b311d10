/*
 * Game-account management screen that shows one of two panels, depending on whether UserModel
 * holds a bound name. refreshAccountState, called from initView, shows the account panel with a
 * round avatar and the name when getPubgName is non-empty; otherwise it shows the not-bound panel.
 * Tapping tv_jiechu clears the name and writes the cache, then switches to the not-bound panel.
 * After that it calls SearchRequest.unbindPubg, whose success callback does nothing.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.SearchRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.util.CircleTransform;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class AccountGuanliFragment extends BaseTitleFragment {
    @Bind(R.id.rl_no_bangding)
    RelativeLayout mRlNoBangding;
    @Bind(R.id.iv_touxiang)
    ImageView mIvTouxiang;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.rl_change_account)
    RelativeLayout mRlChangeAccount;

    public AccountGuanliFragment() {
    }

    public static AccountGuanliFragment newInstance() {
        Bundle args = new Bundle();

        AccountGuanliFragment fragment = new AccountGuanliFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_guanli;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("游戏账号管理");
        refreshAccountState();
    }

    private void refreshAccountState() {
        String pubgName = UserModel.getInstance().getPubgName();
        // EmptyUtils.isNotEmpty is false for both null and "", so either value shows the not-bound
        // panel.
        if (EmptyUtils.isNotEmpty(pubgName)) {
            mRlNoBangding.setVisibility(View.GONE);
            mRlChangeAccount.setVisibility(View.VISIBLE);
            // swipe back from the left edge
            getSwipeBackLayout().setEdgeOrientation(
                    SwipeBackLayout.EDGE_LEFT);
            setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
            // icon_me_tou is passed to both placeholder and error, and the avatar is drawn through
            // CircleTransform.
            Glide.with(getActivity())
                    .load(UserModel.getInstance().getAvatar())
                    .transform(new BitmapTransformation[]{new CircleTransform(getActivity())})
                    .crossFade()
                    .placeholder(R.drawable.icon_me_tou)
                    .error(R.drawable.icon_me_tou)
                    .into(mIvTouxiang);
            // The text shown is the same cached name that chose this branch, not a value fetched
            // from the server.
            mTvAccountName.setText(pubgName);
        } else {
            mRlNoBangding.setVisibility(View.VISIBLE);
            mRlChangeAccount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_jiechu)
    public void onViewClicked() {
        // The empty string is what refreshAccountState reads as not bound, and the cache is
        // written before the server request goes out; nothing here restores the name if that
        // request fails.
        UserModel.getInstance().setPubgName("");
        UserModel.getInstance().writeToCache();
        mRlNoBangding.setVisibility(View.VISIBLE);
        mRlChangeAccount.setVisibility(View.GONE);
        SearchRequest.unbindPubg(new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> t) {

            }
        }, this);
    }
}
