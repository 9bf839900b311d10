/*
 * Shows a vertical help list in a RecyclerView backed by HelpAdapter. initView sets up the layout
 * manager, the adapter and an item touch listener, then calls loadData. loadData fills the shared
 * helpList with five empty HelpEntity objects and hands it to the adapter. On KitKat and later,
 * onCreate makes the host window's status bar translucent.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.entity.HelpEntity;
import com.torvelix.droid.module.home.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 帮助
 */

public class HelpFragment extends BaseLoadingFragment {

    @Bind(R.id.rv_help_list)
    RecyclerView mRvHelpList;

    private HelpAdapter adapter;
    /**
     * The same list instance is given to the adapter's constructor and to setNewData, so it is the
     * adapter's backing data.
     */
    private List<HelpEntity> helpList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from SDK 19, hence the KitKat check; it is added to the
        // whole activity window, not just this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new HelpAdapter(helpList);
        mRvHelpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvHelpList.setAdapter(adapter);
        // onSimpleItemClick is empty and onItemClick only calls the parent, so tapping a row
        // currently has no visible effect.
        mRvHelpList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
            }
        });
        loadData();
    }

    /**
     * Adds five new HelpEntity objects to helpList each time it runs and passes the whole list to
     * the adapter, which then shows one row per entry.
     */
    private void loadData() {
        for (int i = 0; i < 5; i++) {
            HelpEntity helpEntity = new HelpEntity();
            helpList.add(helpEntity);
        }
        adapter.setNewData(helpList);
    }
}
