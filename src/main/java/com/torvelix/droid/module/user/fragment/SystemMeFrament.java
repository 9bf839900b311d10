/*
 * Runs a settings screen that shows the signed-in user's avatar, nickname and cache size and
 * reacts to taps on its rows. onResume re-reads the user data and the cache size each time the
 * screen comes back. Changes made on screens opened from here therefore show up on return.
 * onViewClicked dispatches by view id to navigation, cache clearing or sign-out.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.util.AppManager;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.RomUtils;

public class SystemMeFrament extends BaseTitleFragment {

		@Bind(R.id.tv_clear)
		TextView mTvClear;
		@Bind(R.id.iv_touxiang)
		ImageView mivTouxiang;
		@Bind(R.id.tv_account_name)
		TextView tvAccountName;

		public static SystemMeFrament newInstance() {
			Bundle bundle = new Bundle();
			SystemMeFrament settingFragment = new SystemMeFrament();
			settingFragment.setArguments(bundle);
			return settingFragment;
		}

		@Override
		protected int getLayoutId() {
			return R.layout.fragment_setting;
		}


		@Override
		protected void initView(View view) {
			super.initView(view);

			// The title's left button finishes the whole host activity rather than just this
			// fragment.
			setTitleText("设置").setLeftClick(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getActivity().finish();
				}
			});


			// Same status bar handling as the search screen: an opaque dark grey bar on API 22 and
			// below, and dark icons on API 23 and up.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Window window = getActivity().getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.setStatusBarColor(Color.rgb(64, 64, 64));
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//亮色主题,设置状态栏黑色文字
				getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置黑色
				if (RomUtils.getRomType().equals("sys_miui")) {
					RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
				}
				if (RomUtils.getRomType().equals("sys_flyme")) {
					RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
				}
			}

		}

		/**
		 * Writes the total cache size into the label; any exception is printed and the label keeps
		 * its old text.
		 */
		public void updateCacheSize() {
			try {
				mTvClear.setText( AppManager.getTotalCacheSize(getActivity()) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		@Override
		public void onResume() {
			super.onResume();
			updateUserInfo();
		}

		private void updateUserInfo(){

			// The avatar is drawn as a circle, with the default icon shown while loading or when
			// loading fails.
			Glide.with(getActivity()).load(UserModel.getInstance().getAvatar()).transform(new CircleTransform(getActivity())).crossFade()
					.placeholder(R.drawable.icon_me_tou).error(R.drawable.icon_me_tou)
					.into(mivTouxiang);
			tvAccountName.setText(UserModel.getInstance().getNickname());
			updateCacheSize();
		}

		@OnClick({R.id.rl_change_account, R.id.rl_clear, R.id.rl_about_me, R.id.rl_account_guanli, R.id.tv_go_out})
		public void onViewClicked(View view) {
			switch (view.getId()) {
				case R.id.rl_change_account:
					Navigator.startAccountInfo(getActivity());
					break;
				case R.id.rl_clear://清除缓存
					AppManager.clearAllCache(getActivity());
					// Refreshes the label right after clearing so that it shows the new size.
					updateCacheSize();
					break;
				case R.id.rl_about_me:
					startFragment(AboutFragment.newInstance());
					break;
				case R.id.rl_account_guanli:
					startFragment(AccountGuanliFragment.newInstance());
					break;
				case R.id.tv_go_out:
					// Sign-out clears the user and account caches first; then every activity is
					// finished and the login activity is started from this fragment's activity.
					UserModel.getInstance().clearCache();
					AccountModel.getInstance().clearCache();
					Intent intent = new Intent(getActivity(), HunheLoginActivity.class);
					ActivityUtils.finishAllActivities();
					getActivity().startActivity(intent);
					break;
			}
		}
	}
