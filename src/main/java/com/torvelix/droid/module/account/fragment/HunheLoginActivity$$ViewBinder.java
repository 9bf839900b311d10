/*
 * Connects HunheLoginActivity to its inflated layout through ButterKnife. bind walks a fixed list
 * of view ids in source. For each id it looks the view up with the finder, casts it to the field's
 * declared type and stores it on the target. For the fourteen ids named in the activity's @OnClick
 * it also attaches a debounced click listener that forwards the tapped view to
 * target.onViewClicked, where the view id picks the action. unbind later nulls the seventeen
 * stored fields, so those fields are non-null only between the two calls.
 */
package com.torvelix.droid.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

/**
 * The type parameter lets the same binder serve HunheLoginActivity or any subclass of it, because
 * every access goes through target.
 */
public class HunheLoginActivity$$ViewBinder<T extends com.torvelix.droid.module.account.fragment.HunheLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, and finder decides how ids are resolved
   * against it. A required lookup that finds nothing, or a cast to the wrong type, stops binding
   * with an exception that quotes the description string. Every id here must therefore exist in
   * the layout the activity inflates.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.ll_start, "field 'mllstart'");
    target.mllstart = finder.castView(view, R.id.ll_start, "field 'mllstart'");
    // This view is both stored and made clickable, and the description names both uses so a failed
    // lookup reports which binding needed it.
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName' and method 'onViewClicked'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap gives one onViewClicked call. Every listener here calls
    // that same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_password, "field 'etAccountPassword'");
    target.etAccountPassword = finder.castView(view, R.id.et_account_password, "field 'etAccountPassword'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'mTvLogo'");
    target.mTvLogo = finder.castView(view, R.id.tv_logo, "field 'mTvLogo'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'mllRegist'");
    target.mllRegist = finder.castView(view, R.id.ll_register, "field 'mllRegist'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'mllPaaword'");
    target.mllPaaword = finder.castView(view, R.id.ll_password, "field 'mllPaaword'");
    view = finder.findRequiredView(source, R.id.tv_go_next, "field 'mTvGoNext' and method 'onViewClicked'");
    target.mTvGoNext = finder.castView(view, R.id.tv_go_next, "field 'mTvGoNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_account_img_code, "field 'mIvAccountImgCode' and method 'onViewClicked'");
    target.mIvAccountImgCode = finder.castView(view, R.id.iv_account_img_code, "field 'mIvAccountImgCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEtRegisterName'");
    target.mEtRegisterName = finder.castView(view, R.id.et_register_name, "field 'mEtRegisterName'");
    view = finder.findRequiredView(source, R.id.et_account_code, "field 'mEtAccountCode'");
    target.mEtAccountCode = finder.castView(view, R.id.et_account_code, "field 'mEtAccountCode'");
    view = finder.findRequiredView(source, R.id.et_account_message, "field 'mEtAccountMessage'");
    target.mEtAccountMessage = finder.castView(view, R.id.et_account_message, "field 'mEtAccountMessage'");
    view = finder.findRequiredView(source, R.id.cd_account_message, "field 'mCdAccountMessage' and method 'onViewClicked'");
    target.mCdAccountMessage = finder.castView(view, R.id.cd_account_message, "field 'mCdAccountMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_old_password, "field 'etAccountOldPassword'");
    target.etAccountOldPassword = finder.castView(view, R.id.et_account_old_password, "field 'etAccountOldPassword'");
    view = finder.findRequiredView(source, R.id.et_account_new_password, "field 'etAccountNewPassword'");
    target.etAccountNewPassword = finder.castView(view, R.id.et_account_new_password, "field 'etAccountNewPassword'");
    view = finder.findRequiredView(source, R.id.tv_auto_login, "field 'mAutoLoginTv' and method 'onViewClicked'");
    target.mAutoLoginTv = finder.castView(view, R.id.tv_auto_login, "field 'mAutoLoginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'");
    target.mTvAppName = finder.castView(view, R.id.tv_app_name, "field 'mTvAppName'");
    // From here on the views are only click sources: no field holds them, so each is looked up,
    // wired and left to the layout.
    view = finder.findRequiredView(source, R.id.tv_account_youke, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_youke_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_back_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_back_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login_main, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    // The set of fields matches bind exactly; a binding added to bind needs its field nulled here
    // as well.
    target.mllstart = null;
    target.etLoginName = null;
    target.etAccountPassword = null;
    target.llLogin = null;
    target.mTvLogo = null;
    target.mllRegist = null;
    target.mllPaaword = null;
    target.mTvGoNext = null;
    target.mIvAccountImgCode = null;
    target.mEtRegisterName = null;
    target.mEtAccountCode = null;
    target.mEtAccountMessage = null;
    target.mCdAccountMessage = null;
    target.etAccountOldPassword = null;
    target.etAccountNewPassword = null;
    target.mAutoLoginTv = null;
    target.mTvAppName = null;
  }
}
