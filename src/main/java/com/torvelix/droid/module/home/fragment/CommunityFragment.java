/*
 * Hosts the community screen: a sliding tab bar over a ViewPager of four PostInformationFragment
 * pages, plus message and post buttons. onCreate first sets the status bar style for the ROM and
 * API level. initView then builds the pages, links them to the tab titles, and registers a
 * listener that asks each newly selected page to notify its scroll state. Each button opens its
 * screen only when the account model reports a nonzero login type; otherwise it shows the login
 * dialog.
 */
package com.torvelix.droid.module.home.fragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.community.fragment.PostInformationFragment;

import java.util.ArrayList;

public class CommunityFragment extends BaseLoadingFragment {

    @Bind(R.id.tl_fqa_communtiy)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_communtiy)
    ViewPager mVpFqaBottom;
    @Bind(R.id.iv_go_post)
    ImageView mIvGoPost;
    @Bind(R.id.ll_go_post)
    LinearLayout mLlGoPost;
    /**
     * Titles are paired with fragments by index, so title i labels the page built with
     * newInstance(i).
     */
    private String[] titles = {"最新", "最热", "精华", "关注"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read in initView and again at each tap of a button, so a login or logout made meanwhile
     * counts at once.
     */
    private boolean loggedIn;

    @Override
    public void onStart() {
        super.onStart();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadingEnabled(false);
        // The Flyme check comes first, so it applies at any API level. Otherwise, API 22 and below
        // drop the translucent status flag and, on 21 or 22 only, color the bar dark gray. API 23
        // and up request dark status icons and, on MIUI, also call the MIUI-specific dark mode.
        if (RomUtils.getRomType().equals("sys_flyme")) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            // 状态栏着色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This inner check is needed because the enclosing branch also covers API levels below
            // 21, where setStatusBarColor does not exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                    RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);

            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        fragments.add(PostInformationFragment.newInstance(0));
        fragments.add(PostInformationFragment.newInstance(1));
        fragments.add(PostInformationFragment.newInstance(2));
        fragments.add(PostInformationFragment.newInstance(3));
        // setViewPager links the tabs, pager and four pages in list order, so each tab selects the
        // page at its own index.
        mTlFqaTop.setViewPager(mVpFqaBottom, titles, this.getActivity(), fragments);
        loggedIn = AccountModel.getInstance().getLoginType() != 0;
        mVpFqaBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                ((PostInformationFragment) fragments.get(position)).notifyScrollState();
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R.id.iv_message, R.id.iv_go_post}) public void onViewClicked(View view) {
        loggedIn = AccountModel.getInstance().getLoginType() != 0;
        switch (view.getId()) {
            case R.id.iv_message:
                if (loggedIn) {
                    Navigator.startMessage(getActivity());
                } else {
                    Navigator.showGoLoginDialog(getActivity());
                }
                break;
            case R.id.iv_go_post:
                if (loggedIn) {
                    Navigator.startPostEdit(getActivity());
                } else {
                    Navigator.showGoLoginDialog(getActivity());
                }
                break;
        }

    }

    /**
     * Slides the post container horizontally over 300 ms: from 0 to 250 pixels when isShow is
     * true, and from 250 back to 0 when it is false. The default ease-in-out curve is symmetric,
     * so at 150 ms the offset is 125.
     */
    private void animateGoPost(boolean isShow) {
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener =
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        // ofFloat animators hand out boxed Float values, so this unboxes straight
                        // into the translation.
                        Float value = (Float) animation.getAnimatedValue();
                        mLlGoPost.setTranslationX(value);
                    }
                };
        if (isShow) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 250);
            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator.setDuration(300);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(250, 0);
            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }
}
