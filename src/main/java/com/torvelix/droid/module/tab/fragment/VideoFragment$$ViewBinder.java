/*
 * Binds VideoFragment's banner, video list and refresh-layout fields to the views with ids
 * banner_video, rv_video and srl_info_list in the source. Each view must exist and is cast to its
 * field's type. unbind sets the same three fields to null, so the fragment stops referring to
 * those views.
 */
package com.torvelix.droid.module.tab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;
import com.youth.banner.Banner;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_video, "field 'mBannerVideo'");
    target.mBannerVideo = finder.castView(view, R.id.banner_video, "field 'mBannerVideo'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = finder.findRequiredView(source, R.id.srl_info_list, "field 'mSrlInfoList'");
    target.mSrlInfoList = finder.castView(view, R.id.srl_info_list, "field 'mSrlInfoList'");
  }

  @Override
  public void unbind(final T target) {
    // After this the fields stay null until the next bind, which the banner callback's non-empty
    // check relies on.
    target.mBannerVideo = null;
    target.mRvVideo = null;
    target.mSrlInfoList = null;
  }
}
