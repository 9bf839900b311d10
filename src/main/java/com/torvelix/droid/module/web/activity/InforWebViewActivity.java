/*
 * Hosts the comment-home fragment for one InforWebEntity carried in the start intent, with
 * swipe-back from the left edge. createIntent stores the entity under "webview_info" and
 * createFirstFragment reads it back under that key, so the two must change together. Activity
 * results are forwarded to UMShareAPI so that share flows can deliver their outcome. Swipe-back is
 * allowed only while UserModel's page number is 0.
 */
package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.module.comment.fragment.CommentHomeFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

/**
 * 信息的WebView
 */

public class InforWebViewActivity extends BaseCommonActivity {


    public static Intent createIntent(Activity context, InforWebEntity webEntity) {
        Intent intent = new Intent(context, InforWebViewActivity.class);
        intent.putExtra("webview_info", webEntity);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        // Null when the activity was started without this extra, and that null goes to
        // newInstance.
        InforWebEntity webEntity = (InforWebEntity) getIntent().getSerializableExtra("webview_info");
        CommentHomeFragment fragment = CommentHomeFragment.newInstance(webEntity);
        return fragment;
    }

    //分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling, so the share library receives the same result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the status bar is translucent, so content can draw beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MIN);
        setSwipeBackEnable(true);
    }


    //侧滑处理
    @Override
    public boolean isSwipeEnabled() {
        return UserModel.getInstance().getPageNum() == 0;
    }
}
