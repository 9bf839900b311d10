/*
 * About screen. initView sets the title and writes "V" plus the app's own version name into
 * tv_version. It then calls loadAbout, which requests the about-us data through UserApi and, on
 * success, fills the company name and contact views. initView writes to the bound fields directly,
 * so it must run after the views are bound. loadAbout also sets the swipe-back edge to the left at
 * medium level.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.AppUtils;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.AboutEntity;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

/**
 *
 * @describe 关于我们
 */

public class AboutFragment extends BaseTitleFragment {
    @Bind(R.id.tv_corporate_name)
    TextView mTvCorporateName;
    @Bind(R.id.tv_contact_me)
    TextView mTvContactMe;
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();

        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("关于我们");
        // The version name is looked up for this app's own package; for version name 1.2.0 the
        // text reads V1.2.0.
        mTvVersion.setText("V" + AppUtils.getAppVersionName(AppUtils.getAppPackageName()));
        loadAbout();
    }

    /**
     * The request is sent first and the swipe-back settings are applied right after, without
     * waiting for the reply.
     */
    private void loadAbout() {
        // Only onDataSuccess is overridden; it fills tv_corporate_name with the name and
        // tv_contact_me with the QQ field of response.data.
        UserApi.getAboutUs(new ResultCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<AboutEntity> response) {
                mTvCorporateName.setText(response.data.getName());
                mTvContactMe.setText(response.data.getQq());

            }

        }, this);
        // swipe back from the left edge
        getSwipeBackLayout().setEdgeOrientation(
                SwipeBackLayout.EDGE_LEFT);
        // MED sets how far from the left edge a swipe-back drag may start.
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
    }
}
