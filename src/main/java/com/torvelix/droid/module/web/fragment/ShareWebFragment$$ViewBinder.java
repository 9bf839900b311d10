/*
 * Connects the views of ShareWebFragment's layout to the fragment. bind() looks up each required
 * view in the source, stores wv_url and rl_visable in the fragment's fields, and gives six views a
 * debounced click listener that calls the fragment's onViewClicked. unbind() clears the two fields
 * again.
 */
package com.torvelix.droid.module.web.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ShareWebFragment$$ViewBinder<T extends com.torvelix.droid.module.web.fragment.ShareWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 控件的初始化
     view = finder.findRequiredView(source, R.id.wv_url, "field 'mWvUrl'");
                target.mWvUrl = finder.castView(view,R.id.wv_url, "field 'mWvUrl'");

                // The same lookup fills mRlVisable and also gives the listener below its view,
                // because `view` still refers to rl_visable when setOnClickListener runs.
                view = finder.findRequiredView(source, R.id.rl_visable, "field 'mRlVisable' and method 'onViewClicked'");
                target.mRlVisable = finder.castView(view,R.id.rl_visable, "field 'mRlVisable'");


    // 对控件的操作
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });

     // From here on, each view is only given a listener and is not kept in a field. Every listener
     // passes the clicked view, and onViewClicked tells the views apart by id.
     view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });

     view = finder.findRequiredView(source, R.id.ll_friend_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });


     view = finder.findRequiredView(source, R.id.ll_wenxin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });

     view = finder.findRequiredView(source, R.id.ll_friend, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });

     view = finder.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
        });

  }

  /**
   * Only the two bound fields are cleared. The click listeners stay on their views and keep a
   * reference to the target until those views are gone.
   */
  @Override
  public void unbind(T target) {
      // 控件的解除绑定
        target.mWvUrl = null;
      target.mRlVisable = null;
   }
}
