/*
 * Profile summary screen on a loading-capable base fragment, with name, phone and
 * password-strength views. initView only makes the central strength icon visible. Clicks come
 * through one id switch: the back row finishes the host activity, and the rl_profile_out row opens
 * the main screen through Navigator.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.module.Navigator;

/**
 * 个人信息
 */

public class ProfileInfoFragment extends BaseLoadingFragment {
    @Bind(R.id.tv_profile_name)
    TextView mTvProfileName;
    @Bind(R.id.tv_profile_phone_status)
    TextView mTvProfilePhoneStatus;
    @Bind(R.id.tv_profile_phone)
    TextView mTvProfilePhone;
    @Bind(R.id.tv_profile_phoen_submit)
    TextView mTvProfilePhoenSubmit;
    @Bind(R.id.iv_password_height)
    ImageView mIvPasswordHeight;
    @Bind(R.id.iv_password_central)
    ImageView mIvPasswordCentral;
    @Bind(R.id.iv_password_low)
    ImageView mIvPasswordLow;
    @Bind(R.id.tv_password_modify)
    TextView mTvPasswordModify;

    /**
     * The arguments bundle is empty, and this fragment reads no arguments.
     */
    public static ProfileInfoFragment newInstance() {

        Bundle args = new Bundle();

        ProfileInfoFragment fragment = new ProfileInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only the central icon is made visible here. The high and low icons keep whatever
        // visibility the layout gives them.
        mIvPasswordCentral.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.tv_profile_phoen_submit, R.id.tv_password_modify, R.id.rl_profile_back, R.id.rl_profile_out})
    public void onViewClicked(View view) {
        // All four bound ids arrive here from the binder, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_profile_phoen_submit:
                break;
            case R.id.tv_password_modify:
                break;
            case R.id.rl_profile_back:
                // This finishes the whole host activity rather than popping a fragment.
                getActivity().finish();
                break;
            case R.id.rl_profile_out:
                // The current activity is not finished here, so it stays behind the main screen.
                Navigator.startMain(getActivity());
                break;
        }
    }
}
