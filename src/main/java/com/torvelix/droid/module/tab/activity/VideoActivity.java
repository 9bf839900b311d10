/*
 * Hosts the video playback screen, building its first fragment from the "video_id" extra of the
 * launching Intent and tying JZVideoPlayer's static player state to the activity lifecycle.
 * Playback is released on every pause, and the back key goes to the player before the activity
 * handles it.
 */
package com.torvelix.droid.module.tab.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.tab.fragment.VideoPlayFragment;

/**
 * 视频播放页
 */
public class VideoActivity extends BaseCommonActivity {

	@Override
	protected BaseFragment createFirstFragment() {
		Intent intent = getIntent();
		String videoId = intent.getStringExtra("video_id");
		return VideoPlayFragment.newInstance(videoId);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 4.4 及以上透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setFitsSystemWindows(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing all players whenever the activity pauses stops playback once the screen leaves
		// the foreground.
		JZVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// backPress returns true when the player consumed the key, and in that case normal back
		// navigation is skipped.
		if (JZVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}
}
