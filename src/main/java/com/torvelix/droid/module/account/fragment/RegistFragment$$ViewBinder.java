/*
 * Wires a RegistFragment to its inflated layout. bind looks up each required view by resource id
 * and casts it into the matching package-visible field of the target. For four of the views it
 * also installs a click listener that forwards to the target's onViewClicked. unbind clears the
 * same seven fields, so the two methods must name the same fields, and bind must run before any of
 * the fields are read.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;
import com.torvelix.droid.widget.ButtonTimer;

/**
 * The type parameter lets the binder serve RegistFragment or any subclass, since all it touches
 * are inherited fields and onViewClicked.
 */
public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and handler in the error raised when the id is absent
    // from the layout, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEtRegisterName'");
    target.mEtRegisterName = finder.castView(view, R.id.et_register_name, "field 'mEtRegisterName'");
    view = finder.findRequiredView(source, R.id.iv_account_img_code, "field 'mIvAccountImgCode' and method 'onViewClicked'");
    target.mIvAccountImgCode = finder.castView(view, R.id.iv_account_img_code, "field 'mIvAccountImgCode'");
    // DebouncingOnClickListener filters out repeat clicks arriving in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_password, "field 'mEtAccountPassword'");
    target.mEtAccountPassword = finder.castView(view, R.id.et_account_password, "field 'mEtAccountPassword'");
    view = finder.findRequiredView(source, R.id.tv_account_message, "field 'mTvAccountMessage' and method 'onViewClicked'");
    target.mTvAccountMessage = finder.castView(view, R.id.tv_account_message, "field 'mTvAccountMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_message, "field 'mEtAccountMessage'");
    target.mEtAccountMessage = finder.castView(view, R.id.et_account_message, "field 'mEtAccountMessage'");
    view = finder.findRequiredView(source, R.id.tv_account_register, "field 'mTvAccountRegister' and method 'onViewClicked'");
    target.mTvAccountRegister = finder.castView(view, R.id.tv_account_register, "field 'mTvAccountRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_login, "field 'mllgoLogin' and method 'onViewClicked'");
    target.mllgoLogin = finder.castView(view, R.id.ll_go_login, "field 'mllgoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the fragment from keeping views of a torn-down layout; a
    // field added to bind needs a matching line here.
    target.mEtRegisterName = null;
    target.mIvAccountImgCode = null;
    target.mEtAccountPassword = null;
    target.mTvAccountMessage = null;
    target.mEtAccountMessage = null;
    target.mTvAccountRegister = null;
    target.mllgoLogin = null;
  }
}
