/*
 * Connects a PostShowFragment to the views of its inflated layout, and disconnects it again. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on the
 * target. For seven of the views it also installs a click listener that forwards to the target's
 * single onViewClicked handler. unbind later clears those fields, so bind must run before the
 * fragment reads any of them, and unbind only after it stops using them.
 */
package com.torvelix.droid.module.community.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

/**
 * Works for PostShowFragment and any subclass, since T is bounded by it; the fields written here
 * are package-private on the fragment, and this class shares its package, which lets the
 * assignments compile.
 */
public class PostShowFragment$$ViewBinder<T extends PostShowFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any listed id makes bind
     * throw, with the quoted description naming the field or method that needed it. castView
     * throws the same way when the view is not of the field's type. The single local view is
     * reused for each id in turn, so each listener is attached before the next lookup overwrites
     * it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_note_content, "field 'tvNoteContent'");
        target.tvNoteContent = finder.castView(view, R.id.tv_note_content, "field 'tvNoteContent'");
        view = finder.findRequiredView(source, R.id.iv_account_icon, "field 'mIvAccountIcon'");
        target.mIvAccountIcon = finder.castView(view, R.id.iv_account_icon, "field 'mIvAccountIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'");
        target.mTvUserId = finder.castView(view, R.id.tv_user_id, "field 'mTvUserId'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'");
        target.mTvTitleText = finder.castView(view, R.id.tv_title_text, "field 'mTvTitleText'");
        view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'mRvCommentList'");
        target.mRvCommentList = finder.castView(view, R.id.rv_comment_list, "field 'mRvCommentList'");
        view = finder.findRequiredView(source, R.id.tv_comment_neirong, "field 'mCommentNeirong'");
        target.mCommentNeirong = finder.castView(view, R.id.tv_comment_neirong, "field 'mCommentNeirong'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        // DebouncingOnClickListener drops any click on a debounced view until the re-enable it
        // posts after the previous click has run, so a quick double tap reaches onViewClicked
        // once; the handler tells the seven views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'");
        target.rlBottomEdit = finder.castView(view, R.id.rl_bottom_edit, "field 'rlBottomEdit'");
        view = finder.findRequiredView(source, R.id.v_meng_bg, "field 'vMengBg' and method 'onViewClicked'");
        // The field is declared as a plain View, so the lookup result is stored without a cast.
        target.vMengBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onViewClicked'");
        target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_top_comment, "field 'mRlTopComment'");
        target.mRlTopComment = finder.castView(view, R.id.rl_top_comment, "field 'mRlTopComment'");
        view = finder.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
        target.mIvSort = finder.castView(view, R.id.iv_sort, "field 'mIvSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.srl_info_list, "field 'mSrlInfoList'");
        target.mSrlInfoList = finder.castView(view, R.id.srl_info_list, "field 'mSrlInfoList'");
        view = finder.findRequiredView(source, R.id.iv_dian_zan, "field 'mIvDianZan'");
        target.mIvDianZan = finder.castView(view, R.id.iv_dian_zan, "field 'mIvDianZan'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
        target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'mRlLoading'");
        target.mRlLoading = finder.castView(view, R.id.rl_loading, "field 'mRlLoading'");
        view = finder.findRequiredView(source, R.id.av_load, "field 'mAvLoad'");
        target.mAvLoad = finder.castView(view, R.id.av_load, "field 'mAvLoad'");
        view = finder.findRequiredView(source, R.id.rl_send, "field 'mRlSend'");
        target.mRlSend = finder.castView(view, R.id.rl_send, "field 'mRlSend'");
        view = finder.findRequiredView(source, R.id.iv_user_tou, "field 'mIvUserTou'");
        target.mIvUserTou = finder.castView(view, R.id.iv_user_tou, "field 'mIvUserTou'");
        view = finder.findRequiredView(source, R.id.tv_send_msg_two, "field 'mTvSendMsgTwo'");
        target.mTvSendMsgTwo = finder.castView(view, R.id.tv_send_msg_two, "field 'mTvSendMsgTwo'");
        // This row has no field of its own; it is looked up only to receive the click listener,
        // yet it still has to exist in the layout or bind throws.
        view = finder.findRequiredView(source, R.id.rl_comment_nei, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the twenty-two fields bind assigned, while the click listeners stay attached
     * to the views themselves. After this the fragment sees null in every bound field until bind
     * runs again, which is what the text watcher's null check on tvSendMsg guards against.
     */
    @Override
    public void unbind(T target) {
        target.tvNoteContent = null;
        target.mIvAccountIcon = null;
        target.mTvUserId = null;
        target.mTvTime = null;
        target.mTvTitleText = null;
        target.mRvCommentList = null;
        target.mCommentNeirong = null;
        target.llRight = null;
        target.rlBottomEdit = null;
        target.vMengBg = null;
        target.tvSendMsg = null;
        target.editComment = null;
        target.mRlTopComment = null;
        target.mIvSort = null;
        target.mSrlInfoList = null;
        target.mIvDianZan = null;
        target.mIvCollect = null;
        target.mRlLoading = null;
        target.mAvLoad = null;
        target.mRlSend = null;
        target.mIvUserTou = null;
        target.mTvSendMsgTwo = null;
    }
}
