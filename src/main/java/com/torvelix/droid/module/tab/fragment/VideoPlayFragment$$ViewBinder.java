/*
 * Connects the fragment's view fields to views looked up by id in the given source, and routes
 * taps on the send label to the fragment's onViewClicked. Each view is fetched with
 * findRequiredView, so bind expects every listed id to be present in the layout. unbind clears the
 * same seven fields again.
 */
package com.torvelix.droid.module.tab.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class VideoPlayFragment$$ViewBinder<T extends VideoPlayFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'");
		target.mJzVideoPlayerStandard = finder.castView(view, R.id.jz_video, "field 'mJzVideoPlayerStandard'");
		view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'rvCommentList'");
		target.rvCommentList = finder.castView(view, R.id.rv_comment_list, "field 'rvCommentList'");
		view = finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'");
		target.spComment = finder.castView(view, R.id.sp_comment, "field 'spComment'");
		view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onViewClicked'");
		target.mTvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'");
		// ButterKnife's debouncing listener drops a tap that follows another one too closely, so a
		// quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_comment, "field 'mEditComment'");
		target.mEditComment = finder.castView(view, R.id.edit_comment, "field 'mEditComment'");
		view = finder.findRequiredView(source, R.id.iv_comment_bg, "field 'ivCommentBg'");
		target.ivCommentBg = finder.castView(view, R.id.iv_comment_bg, "field 'ivCommentBg'");
		view = finder.findRequiredView(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'");
		target.rlBottomEdit = finder.castView(view, R.id.rl_bottom_edit, "field 'rlBottomEdit'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields means the fragment holds no view references after unbinding.
		target.mJzVideoPlayerStandard = null;
		target.rvCommentList = null;
		target.spComment = null;
		target.mTvSendMsg = null;
		target.mEditComment = null;
		target.ivCommentBg = null;
		target.rlBottomEdit = null;
	}
}
