/*
 * Connects the layout of a CommentHomeFragment to its fields and its click handling. bind looks up
 * nine views by resource id in the given source and stores them in the fragment's package-visible
 * fields. It also attaches a click listener to seven views, and every listener forwards to the
 * fragment's single onViewClicked, which branches on the view id. unbind only nulls the nine
 * fields again.
 */
package com.torvelix.droid.module.comment.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;

/**
 * The type parameter lets one binder fill any subclass of CommentHomeFragment, since it touches
 * only fields and the method declared there.
 */
public class CommentHomeFragment$$ViewBinder<T extends CommentHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from source, and
        // castView fails the same way if the view has another type, so a layout change shows up at
        // bind time rather than as a later null field.
        target.mTlFqaTop = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'"), R.id.tl_fqa_top, "field 'mTlFqaTop'");
        target.mVpFqaBottom = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'"), R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
        View view;
        // This view both fills a field and gets a listener, so it is looked up once and reused for
        // both steps.
        view = (View) finder.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onViewClicked'");
        target.editComment = (EditText) finder.castView(view, R.id.edit_comment, "field 'editComment'");
        // Butterknife's debouncing listener drops a click that arrives before the previous
        // debounced click has been released, so a quick double tap does not reach onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = (TextView) finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommentNeirong = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_neirong, "field 'mCommentNeirong'"), R.id.tv_comment_neirong, "field 'mCommentNeirong'");
        view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottomEdit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'"), R.id.rl_bottom_edit, "field 'rlBottomEdit'");
        view = (View) finder.findRequiredView(source, R.id.v_meng_bg, "field 'vMengBg' and method 'onViewClicked'");
        // vMengBg is declared as a plain View, so it is assigned without a cast.
        target.vMengBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onViewClicked'");
        target.mIvCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'mIvCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and rl_comment_nei get only a listener and no field, so unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_go_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_comment_nei, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fragment's references are cleared; the listeners stay on the views, and they
        // keep a reference to target until the views themselves are released.
        target.mTlFqaTop = null;
        target.mVpFqaBottom = null;
        target.editComment = null;
        target.tvSendMsg = null;
        target.mCommentNeirong = null;
        target.llRight = null;
        target.rlBottomEdit = null;
        target.vMengBg = null;
        target.mIvCollection = null;
    }
}
