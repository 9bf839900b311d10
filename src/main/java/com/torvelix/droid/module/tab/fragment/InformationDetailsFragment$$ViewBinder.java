/*
 * Binds the five annotated view fields of InformationDetailsFragment to the views with the
 * matching resource ids in the given source, and clears them again on unbind. bind must run before
 * the fragment reads any of these fields. Each findRequiredView call fails when its id is not in
 * the layout, and castView converts the found view to the field's declared type. The quoted field
 * name in each call identifies the field in the failure message.
 */
package com.torvelix.droid.module.tab.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lx.box.R;
import com.torvelix.droid.widget.HtmlTextView;

public class InformationDetailsFragment$$ViewBinder<T extends InformationDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each field is assigned right after its own
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.iv_infor_icon, "field 'mIvInforIcon'");
    target.mIvInforIcon = finder.castView(view, R.id.iv_infor_icon, "field 'mIvInforIcon'");
    view = finder.findRequiredView(source, R.id.tv_infor_title, "field 'mTvInforTitle'");
    target.mTvInforTitle = finder.castView(view, R.id.tv_infor_title, "field 'mTvInforTitle'");
    view = finder.findRequiredView(source, R.id.tv_send_person, "field 'mTvSendPerson'");
    target.mTvSendPerson = finder.castView(view, R.id.tv_send_person, "field 'mTvSendPerson'");
    view = finder.findRequiredView(source, R.id.tv_neirong, "field 'mTvNeirong'");
    target.mTvNeirong = finder.castView(view, R.id.tv_neirong, "field 'mTvNeirong'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'mTvLook'");
    target.mTvLook = finder.castView(view, R.id.tv_look, "field 'mTvLook'");
  }

  @Override
  public void unbind(final T target) {
    // After unbind these five fields are null, so the fragment must not use them until bind runs
    // again.
    target.mIvInforIcon = null;
    target.mTvInforTitle = null;
    target.mTvSendPerson = null;
    target.mTvNeirong = null;
    target.mTvLook = null;
  }
}
