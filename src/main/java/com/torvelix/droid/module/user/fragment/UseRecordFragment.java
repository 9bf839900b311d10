/*
 * Shows the use-record screen. After setting the title, it fills the list with five placeholder
 * entries made by UseEntity's no-argument constructor. It shows them through UseAdapter in a
 * vertical linear RecyclerView. Nothing here loads data over the network.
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
import com.torvelix.droid.model.entity.UseEntity;
import com.torvelix.droid.module.user.adapter.UseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块 -- 使用记录
 */
public class UseRecordFragment extends BaseTitleFragment {

    private List<UseEntity>entityList = new ArrayList<>();
    private UseAdapter adapter;
    @Bind(R.id.tv_use_null)
    TextView mTvUseNull;
    @Bind(R.id.rv_buy_list)
    RecyclerView mRvBuyList;
    @Bind(R.id.sv_use_record)
    SpringView mSvUseRecord;

    public UseRecordFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty, so the fragment takes no parameters.
     */
    public static UseRecordFragment newInstance() {
        Bundle args = new Bundle();
        UseRecordFragment fragment = new UseRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("\u4f7f\u7528\u8bb0\u5f55");

        // Five default-constructed entries, so the row count in this code is fixed at five.
        for (int i=0;i<5;i++){
            UseEntity entity = new UseEntity();
            entityList.add(entity);
        }
        adapter = new UseAdapter(entityList);
        mRvBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBuyList.setAdapter(adapter);
    }
}
