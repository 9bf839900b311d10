/*
 * Shows the home screen: a sliding tab strip over a pager of four information feeds, plus message
 * and collection icons that open their screens only for a logged-in account. onCreate adjusts the
 * host activity's status bar by ROM type and Android version before the view exists. initView runs
 * once the layout named by getLayoutId is inflated and bound; it builds the tab pages and reads
 * the login state. onViewClicked reads that state again on each tap, then either navigates or
 * shows the login prompt.
 */
package com.torvelix.droid.module.home.fragment;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.tab.fragment.InformationFragment;

import java.util.ArrayList;

/**
 * 首页
 */

public class HomeFragment extends BaseLoadingFragment {
    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    /**
     * setViewPager pairs these titles by index with the fragments list, so both must keep the same
     * length and order.
     */
    private String[] titles = {"推荐", "绝地求生", "精选", "深度"};

    /**
     * Holds the pager pages, added in initView in the same order as titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read in initView and again at each tap of a button, so a login made meanwhile counts at
     * once.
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
        setStatusBarTranslucent(false);
        // Only one branch runs, and "sys_flyme" is checked first at any API level. Otherwise API
        // 21–22 gets an opaque dark-grey bar, and API 23 and up gets dark status icons through the
        // light-status-bar flag, with the extra MIUI call on that ROM.
        if (RomUtils.getRomType().equals("sys_flyme")) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The outer branch also admits versions below Lollipop, where setStatusBarColor does
            // not exist, so the colour call needs this inner guard.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        //场景创建组件tab

        fragments.add(InformationFragment.newInstance("tuijian"));
        fragments.add(InformationFragment.newInstance("juediqiusheng"));
        fragments.add(InformationFragment.newInstance("jingxuan"));
        fragments.add(InformationFragment.newInstance("shendu"));
        // The strip receives the pager, titles and pages together and drives the pager from them.
        // For example, index 1 pairs the second title with the "juediqiusheng" feed.
        mTlFqaTop.setViewPager(mVpFqaBottom, titles, getActivity(), fragments);

        // A login type of 0 counts as logged out; any other value counts as logged in.
        loggedIn = AccountModel.getInstance().getLoginType() != 0;

    }

    @OnClick({R.id.iv_message, R.id.iv_collection})
    public void onViewClicked(View view) {
        loggedIn = AccountModel.getInstance().getLoginType() != 0;
        // Both icons follow one rule: with a login they open their own screen, and without one
        // they show the same login dialog.
        switch (view.getId()) {
            case R.id.iv_message:
                if (loggedIn) {
                    Navigator.startMessage(getActivity());
                } else {
                    Navigator.showGoLoginDialog(getActivity());
                }
                break;
            case R.id.iv_collection:
                if (loggedIn) {
                    Navigator.startCollect(getActivity());
                } else {
                    Navigator.showGoLoginDialog(getActivity());
                }
                break;
        }
    }

}
