/*
 * Reads region codes, a mode and a season from its arguments and builds one child record fragment
 * per region, each with a localized tab title, then links the tab strip to the pager. The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so onMessageEvent
 * only runs between those calls. A true EnabledState shows the overlay and locks swiping. Tapping
 * the overlay undoes both and posts CheckedState(true) back on the bus. onCreate also sets the
 * status bar style for the ROM type and API level.
 */
package com.torvelix.droid.module.profile.fragent;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.event.CheckedState;
import com.torvelix.droid.event.EnabledState;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.widget.IndexViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one DetaileSelectRecordFragment per region code as tabs over an IndexViewPager. The
 * overlay view_top and the pager's swiping are switched on and off through EventBus events.
 */
public class DetailedRecordFragment extends BaseLoadingFragment {


    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    IndexViewPager mVpFqaBottom;
    @Bind(R.id.view_top)
    View mViewTop;

    /**
     * Child fragments in the same order as regions and the tab titles.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Passed on only to the first child fragment.
     */
    private String mode;

    private String[] regions;

    private String selectSeason;

    /**
     * The region codes are stored under the key "seasons" and the mode under "detailed". initView
     * reads them back under the same keys.
     */
    public static DetailedRecordFragment newInstance(String[] regions, String mode, String selectSeason) {
        final Bundle bundle = new Bundle();
        final DetailedRecordFragment detailedRecordFragment = new DetailedRecordFragment();
        bundle.putStringArray("seasons", regions);
        bundle.putString("detailed", mode);
        bundle.putString("select_season", selectSeason);
        detailedRecordFragment.setArguments(bundle);
        return detailedRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_record;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Flyme takes only this branch: translucent navigation bar and dark status icons, without
        // the setStatusBarTranslucent(false) call made for other ROMs.
        if (RomUtils.getRomType().equals("sys_flyme")) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
        } else {
            // API 22 and below get an opaque dark grey status bar, rgb(64, 64, 64).
            // setStatusBarColor exists only from API 21, hence the inner check.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Window window = getActivity().getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.rgb(64, 64, 64));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the light-status-bar flag draws dark icons. MIUI also gets its own
                // dark-mode call.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (RomUtils.getRomType().equals("sys_miui")) {
                    RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
                }
            }
            setStatusBarTranslucent(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * true 显示蒙版
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledState state) {
        // A false state only unlocks swiping and leaves the overlay as it is. Only a click on
        // view_top hides it.
        if (state.isEnabled()) {
            mViewTop.setVisibility(View.VISIBLE);
            mVpFqaBottom.setScanScroll(false);
        } else {
            mVpFqaBottom.setScanScroll(true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        } else {
            // The keys match those written in newInstance.
            regions = getArguments().getStringArray("seasons");
            mode = getArguments().getString("detailed");
            selectSeason = getArguments().getString("select_season");
        }

        fragments = new ArrayList<>();
        // For example, regions {"na", "eu"} gives titles 北美 and 欧洲 and two child fragments, the
        // first built with mode.
        String[] mTitles = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            // Only the first tab receives mode; the other tabs get an empty string.
            if (i == 0) {
                fragments.add(DetaileSelectRecordFragment.newInstance(mode, regions[i], selectSeason));
            } else {
                fragments.add(DetaileSelectRecordFragment.newInstance("", regions[i], selectSeason));
            }
            // A region code with no match here leaves its title null.
            if (regions[i].equals("na")) {
                mTitles[i] = "北美";
            } else if (regions[i].equals("eu")) {
                mTitles[i] = "欧洲";
            } else if (regions[i].equals("as")) {
                mTitles[i] = "亚洲";
            } else if (regions[i].equals("oc")) {
                mTitles[i] = "澳洲";
            } else if (regions[i].equals("sa")) {
                mTitles[i] = "南美";
            } else if (regions[i].equals("sea")) {
                mTitles[i] = "东南亚";
            } else if (regions[i].equals("krjp")) {
                mTitles[i] = "日韩";
            }
        }
        // mTitles and fragments are index-aligned, with one entry per region.
        mTlFqaTop.setViewPager(mVpFqaBottom, mTitles, getActivity(), fragments);
        // Swiping starts enabled until an EnabledState(true) event locks it.
        mVpFqaBottom.setScanScroll(true);
    }

    @OnClick({R.id.iv_back_go, R.id.view_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_go:
                // The back button finishes the whole host activity.
                getActivity().finish();
                break;
            case R.id.view_top:
                // Undoes what onMessageEvent(true) did, then posts CheckedState(true) so that
                // subscribers learn the overlay was dismissed.
                mVpFqaBottom.setScanScroll(true);
                mViewTop.setVisibility(View.GONE);
                EventBus.getDefault().post(new CheckedState(true));
                break;
        }
    }
}
