/*
 * Runs the form that collects the input for a generated picture. Three tab rows pick a mode of 1,
 * 2 or 4, and selectTab stores the mode in eatType and shows zero, one or three team-name rows.
 * The go button reads the five text boxes, requires a role name and a kill count, and passes
 * everything as an EatInfo to Navigator.startEat. The views and the click handler are wired by
 * EatFragment$$ViewBinder, so the fields below must stay non-private.
 */
package com.torvelix.droid.module.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.util.ToastUtils;

/**
 * @描述 吃鸡图信息填写界面
 */

public class EatFragment extends BaseLoadingFragment {

	/**
	 * Assigned by EatFragment$$ViewBinder.bind and set back to null by its unbind, so these fields
	 * are only usable while the view exists.
	 */
	@Bind(R.id.tv_one)
	TextView tvOne;
	@Bind(R.id.rl_one_btn)
	RelativeLayout rlOneBtn;
	@Bind(R.id.tv_two_btn)
	TextView tvTwoBtn;
	@Bind(R.id.rl_two_btn)
	RelativeLayout rlTwoBtn;
	@Bind(R.id.tv_four_btn)
	TextView tvFourBtn;
	@Bind(R.id.rl_four_btn)
	RelativeLayout rlFourBtn;
	@Bind(R.id.tv_user_id)
	TextView tvUserId;
	@Bind(R.id.et_user_id)
	EditText etUserId;
	@Bind(R.id.tv_kill_num)
	TextView tvKillNum;
	@Bind(R.id.et_kill_num)
	EditText etKillNum;
	@Bind(R.id.tv_team_one)
	TextView tvTeamOne;
	@Bind(R.id.et_team_a)
	EditText etTeamA;
	@Bind(R.id.tv_team_two)
	TextView tvTeamTwo;
	@Bind(R.id.et_team_b)
	EditText etTeamB;
	@Bind(R.id.tv_team_three)
	TextView tvTeamThree;
	@Bind(R.id.et_team_c)
	EditText etTeamC;
	@Bind(R.id.rl_team_one)
	RelativeLayout rlTeamOne;
	@Bind(R.id.rl_team_two)
	RelativeLayout rlTeamTwo;
	@Bind(R.id.rl_team_three)
	RelativeLayout rlTeamThree;

	/**
	 * Holds "1", "2" or "4" once a tab has been chosen; until selectTab runs it stays empty, and
	 * that empty value is what goes into EatInfo.
	 */
	private String eatType = "";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_eat_one;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLoadingEnabled(false);
	}

	/**
	 * Serves the three tab rows and the go button; ids not listed in the switch do nothing.
	 */
	@OnClick({R.id.rl_one_btn, R.id.rl_two_btn, R.id.rl_four_btn, R.id.eat_btn_go})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_one_btn:
				selectTab(1);
				break;
			case R.id.rl_two_btn:
				selectTab(2);
				break;
			case R.id.rl_four_btn:
				selectTab(4);
				break;
			case R.id.eat_btn_go:
				String userId = etUserId.getText().toString().trim();
				String killNum = etKillNum.getText().toString().trim();
				String teamA = etTeamA.getText().toString().trim();
				String teamB = etTeamB.getText().toString().trim();
				String teamC = etTeamC.getText().toString().trim();
				// The role name is checked before the kill count, so if both are empty only the
				// role-name toast appears.
				if (EmptyUtils.isNotEmpty(userId)) {
					if (EmptyUtils.isNotEmpty(killNum)) {
						// All three team boxes are passed even when their rows are hidden, and
						// they are not validated. Text typed in mode 4 and then hidden by
						// switching to mode 1 still goes into the EatInfo.
						Navigator.startEat(getActivity(), new EatInfo(eatType, userId, killNum, teamA, teamB, teamC));
					} else {
						ToastUtils.showToast("杀鸡数不能为空");
					}
				} else {
					ToastUtils.showToast("角色名不能为空");
				}
				break;
		}
	}

	/**
	 * Gives the chosen tab the selected drawable on its left and the other two tabs the default
	 * one, each with 15 px padding. It then sets how many team rows are visible and records the
	 * mode: 1 shows none, 2 shows one and 4 shows all three.
	 */
	private void selectTab(int type) {
		// Both drawables are fetched again on every call. The unselected instance is put on two
		// text views at once.
		Drawable select = getResources().getDrawable(R.drawable.eat_pai_select);
		Drawable unselect = getResources().getDrawable(R.drawable.eat_pai_default);
		if (type == 1) {
			tvOne.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
			tvOne.setCompoundDrawablePadding(15);
			tvTwoBtn.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvTwoBtn.setCompoundDrawablePadding(15);
			tvFourBtn.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvFourBtn.setCompoundDrawablePadding(15);
			rlTeamOne.setVisibility(View.GONE);
			rlTeamTwo.setVisibility(View.GONE);
			rlTeamThree.setVisibility(View.GONE);
			eatType = "1";
		} else if (type == 2) {
			tvTwoBtn.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
			tvTwoBtn.setCompoundDrawablePadding(15);
			tvOne.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvOne.setCompoundDrawablePadding(15);
			tvFourBtn.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvFourBtn.setCompoundDrawablePadding(15);
			rlTeamOne.setVisibility(View.VISIBLE);
			rlTeamTwo.setVisibility(View.GONE);
			rlTeamThree.setVisibility(View.GONE);
			eatType = "2";
		} else {
			// Any type other than 1 or 2 ends up here, which is how the value 4 from the four-tab
			// row gets handled.
			tvFourBtn.setCompoundDrawablesWithIntrinsicBounds(select, null, null, null);
			tvFourBtn.setCompoundDrawablePadding(15);
			tvOne.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvOne.setCompoundDrawablePadding(15);
			tvTwoBtn.setCompoundDrawablesWithIntrinsicBounds(unselect, null, null, null);
			tvTwoBtn.setCompoundDrawablePadding(15);
			rlTeamOne.setVisibility(View.VISIBLE);
			rlTeamTwo.setVisibility(View.VISIBLE);
			rlTeamThree.setVisibility(View.VISIBLE);
			eatType = "4";
		}
	}
}
