/*
 * Shows the paged system-message list with pull-to-refresh and an empty-state image. initView
 * styles the status bar, starts the first load, attaches the adapter and wires the refresh and
 * load-more gestures. Each gesture waits 500 ms, changes the shared page counter and calls
 * loadMessages. In its callback, loadMessages either replaces or extends messageList and hands it
 * to the adapter. It rolls the counter back when a page comes back empty or the request fails.
 */
package com.torvelix.droid.module.user.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.MessageEntity;
import com.torvelix.droid.model.entity.SettingMessageEntity;
import com.torvelix.droid.module.user.adapter.MessageAdapter;
import com.torvelix.droid.util.RomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块---消息
 */

public class SystemMessageFrament extends BaseTitleFragment {
    @Bind(R.id.sp_comment)
    SpringView spComment;
    private MessageAdapter adapter;
    private List<MessageEntity> messageList = new ArrayList<>();
    /**
     * One-based page for the next or latest request; the gesture handlers and both callbacks of
     * loadMessages change it.
     */
    private int page = 1;
    @Bind(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @Bind(R.id.iv_no_message)
    ImageView mIvNoMessage;


    public static SystemMessageFrament newInstance() {
        Bundle args = new Bundle();
        SystemMessageFrament fragment = new SystemMessageFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("\u6d88\u606f");

        // Up to API 22 the translucent status flag is cleared and the window draws the bar
        // background itself. Only 21 and 22 also get the dark grey color, since setStatusBarColor
        // exists from API 21.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //状态栏颜色
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上状态栏使用深色图标
            // From API 23 the light status bar flag asks for dark icons. Two vendor ROM types
            // reported by RomUtils also get their own dark-mode helper.
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }

        }


        loadMessages();
        // The adapter starts with the empty list. Loaded results reach it later through setNewData.
        adapter = new MessageAdapter(messageList);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessageList.setAdapter(adapter);

        //下拉刷新
        spComment.setType(SpringView.Type.FOLLOW);
        // Both handlers end the spring animation when the delay runs out, not when the request
        // finishes. They skip the work when spComment is null, as it is once the binder's unbind
        // has cleared it.
        spComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (EmptyUtils.isNotEmpty(spComment)) {
                            spComment.onFinishFreshAndLoad();
                            // Refresh restarts at page 1 so that loadMessages replaces the list
                            // instead of appending.
                            page = 1;
                            loadMessages();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (EmptyUtils.isNotEmpty(spComment)) {
                            spComment.onFinishFreshAndLoad();
                            // Advances first; loadMessages undoes this if the page comes back
                            // empty or the request fails.
                            page++;
                            loadMessages();
                        }
                    }
                }, 500);
            }
        });
        spComment.setHeader(new DefaultHeader(getActivity()));
        spComment.setFooter(new DefaultFooter(getActivity()));
    }



    //获取系统消息
    private void loadMessages() {
        UserApi.getAnnouncement(page + "", new ResultCallback<BaseResponse<SettingMessageEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<SettingMessageEntity> data) {
                // Page 1 swaps in the response's own list. Later pages append to the current list,
                // and only page 1 updates the empty-state image.
                if (page == 1) {
                    messageList = data.data.getList();
                    if (messageList.size() == 0) {
                        mIvNoMessage.setVisibility(View.VISIBLE);
                    } else {
                        mIvNoMessage.setVisibility(View.GONE);
                    }
                } else {
                    messageList.addAll(data.data.getList());
                }
                //没有更多数据时回退页码
                if(data.data.getList().size() == 0){
                    // Example: load more moves page from 2 to 3 and page 3 is empty, so page drops
                    // back to 2 and the next load more asks for 3 again. An empty first page drops
                    // it to 0, so the next load more fetches page 1 and replaces the list.
                    page--;
                }

                // setNewData is needed because messageList may be a different object than the one the
                // adapter was built with.
                adapter.setNewData(messageList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showError(ApiException error) {
                // Undoes the increment, e.g. 4 back to 3 after a failed load more. A failed
                // refresh leaves page at 0.
                page--;
            }
        }, this);
    }

}
