/*
 * Binds the fragment's two views: bind finds each required view by id in the source and casts it
 * into the target's field, and unbind nulls both fields so the fragment no longer holds them.
 */
package com.torvelix.droid.module.community.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;

public class PostInformationFragment$$ViewBinder<T extends com.torvelix.droid.module.community.fragment.PostInformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups use the required variant, so a layout missing either id fails here with the
   * quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_information, "field 'mRvInformation'");
    target.mRvInformation = (RecyclerView) finder.castView(view, R.id.rv_information, "field 'mRvInformation'");
    view = (View) finder.findRequiredView(source, R.id.sp_comment, "field 'mSpComment'");
    target.mSpComment = (SpringView) finder.castView(view, R.id.sp_comment, "field 'mSpComment'");
  }

  @Override public void unbind(T target) {
    target.mRvInformation = null;
    target.mSpComment = null;
  }
}
