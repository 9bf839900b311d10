/*
 * Purchase-record screen. initView sets the title, fills buyList with eight default-constructed
 * BuyEntity objects and shows them in a vertical list through BuyAdapter. The rows come from this
 * local list alone; no request is made here.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.entity.BuyEntity;
import com.torvelix.droid.module.user.adapter.BuyAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordFragment extends BaseTitleFragment {
    @Bind(R.id.rv_buy_list)
    RecyclerView mRvBuyList;
    @Bind(R.id.sv_buy_record)
    SpringView mSvBuyRecord;
    @Bind(R.id.tv_buy_null)
    TextView mTvBuyNull;
    /**
     * Created once per fragment instance, so it outlives any view recreation.
     */
    private List<BuyEntity> buyList = new ArrayList<>();
    private BuyAdapter adapter;

    public BuyRecordFragment() {
    }

    public static BuyRecordFragment newInstance() {
        Bundle args = new Bundle();

        BuyRecordFragment fragment = new BuyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("购买记录");
        // Each run of initView appends eight more entries to the same list; a second run on one
        // instance gives sixteen rows.
        for (int i = 0; i < 8; i++) {
            BuyEntity entity = new BuyEntity();
            buyList.add(entity);
        }
        adapter = new BuyAdapter(buyList);
        // A LinearLayoutManager with default settings lays the rows out vertically.
        mRvBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBuyList.setAdapter(adapter);
    }
}
