/*
 * Shows three package cards in a horizontal list, with three labels above it kept in step: the
 * label for the current card is black and the others are white. initView fills the list and
 * attaches a card-scaling helper that starts at the middle card. On each scroll-state change it
 * reads the helper's current position to recolour the labels. Tapping a label scrolls to its card
 * and recolours at once, so both paths go through updateTypeColor.
 */
package com.torvelix.droid.module.home.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.entity.PackageEntity;
import com.torvelix.droid.module.home.adapter.CardAdapter;
import com.view.jameson.library.SpeedRecyclerView;
import com.view.jameson.library.CardScaleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述  套餐
 */
public class PackageFragment extends BaseTitleFragment {
    @Bind(R.id.sp_recycler_package)
    SpeedRecyclerView mSpRecyclerPackage;
    @Bind(R.id.package_type_one)
    TextView mPackageTypeOne;
    @Bind(R.id.package_type_two)
    TextView mPackageTypeTwo;
    @Bind(R.id.package_type_three)
    TextView mPackageTypeThree;


    /**
     * Holds three entries with the values 500, 700 and 1800, in that order; the label positions
     * 0–2 refer to them by index.
     */
    private List<PackageEntity> packageList = new ArrayList<>();
    /**
     * Created in initView before the scroll listener is added; the listener reads its current
     * position on every scroll-state change.
     */
    private CardScaleHelper scrollHelper = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Label 1 is coloured first to match setCurrentItemPos(1) below, so the middle label and
        // the middle card agree before any scroll.
        updateTypeColor(1);
        setTitleRes(R.string.package_title).hideLeftButton();
        packageList.add(new PackageEntity(500));
        packageList.add(new PackageEntity(700));
        packageList.add(new PackageEntity(1800));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mSpRecyclerPackage.setLayoutManager(linearLayoutManager);
        mSpRecyclerPackage.setAdapter(new CardAdapter(packageList));
        scrollHelper = new CardScaleHelper();
        scrollHelper.setCurrentItemPos(1);
        scrollHelper.attachToRecyclerView(mSpRecyclerPackage, new CardScaleHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }
        });
        // The listener fires on each state change (dragging, settling, idle), so one swipe can
        // repaint several times. Each repaint only mirrors the helper's current position.
        mSpRecyclerPackage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateTypeColor(scrollHelper.getCurrentItemPos());
            }
        });


    }

    /**
     * 更新类型颜色
     */
    private void updateTypeColor(int position) {
        // Positions outside 0–2 match no case and leave the colours as they were.
        switch (position) {
            case 0:
                mPackageTypeOne.setTextColor(Color.BLACK);
                mPackageTypeTwo.setTextColor(Color.WHITE);
                mPackageTypeThree.setTextColor(Color.WHITE);
                break;
            case 1:
                mPackageTypeOne.setTextColor(Color.WHITE);
                mPackageTypeTwo.setTextColor(Color.BLACK);
                mPackageTypeThree.setTextColor(Color.WHITE);
                break;
            case 2:
                mPackageTypeOne.setTextColor(Color.WHITE);
                mPackageTypeTwo.setTextColor(Color.WHITE);
                mPackageTypeThree.setTextColor(Color.BLACK);
                break;
        }
    }


    @OnClick({R.id.package_type_one, R.id.package_type_two, R.id.package_type_three})
    public void onViewClicked(View view) {
        // Each case scrolls and repaints at once rather than waiting for the scroll listener. The
        // listener repaints again from the helper's position as the smooth scroll changes state.
        switch (view.getId()) {
            case R.id.package_type_one:
                //滚动到指定位置,第一个
                mSpRecyclerPackage.smoothScrollToPosition(0);
                updateTypeColor(0);
                break;
            case R.id.package_type_two:
                //滚动到指定位置，第二个
                updateTypeColor(1);
                mSpRecyclerPackage.smoothScrollToPosition(1);
                break;
            case R.id.package_type_three:
                //滚动到指定位置，第三个
                mSpRecyclerPackage.smoothScrollToPosition(2);
                updateTypeColor(2);
                break;
        }
    }
}
