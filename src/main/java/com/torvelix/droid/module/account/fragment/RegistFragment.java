/*
 * Registration form that gates its two action buttons on which inputs hold text. initView disables
 * the register button, then bindListeners attaches a text watcher to each of the three input
 * fields and loads the first captcha image. Every watcher recomputes the button states from its
 * own new text plus the current text of the other fields. The result therefore depends only on
 * what the fields now hold, not on which one changed last. Taps are routed through onViewClicked,
 * which reloads the captcha or pops back out of this screen.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.util.CaptchaHelper;
import com.torvelix.droid.widget.ButtonTimer;

public class RegistFragment extends BaseLoadingFragment {

    @Bind(R.id.et_register_name)
    EditText mEtRegisterName;
    @Bind(R.id.iv_account_img_code)
    ImageView mIvAccountImgCode;
    @Bind(R.id.et_account_password)
    EditText mEtAccountPassword;
    @Bind(R.id.tv_account_message)
    ButtonTimer mTvAccountMessage;
    @Bind(R.id.et_account_message)
    EditText mEtAccountMessage;
    @Bind(R.id.tv_account_register)
    TextView mTvAccountRegister;
    //去登录页面的按钮
    @Bind(R.id.ll_go_login)
    LinearLayout mllgoLogin;
    private boolean checked = false;

    /**
     * Sets an empty argument Bundle, so getArguments returns a non-null bundle for this fragment.
     */
    public static RegistFragment newInstance() {
        Bundle args = new Bundle();
        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Starts disabled because all three fields are empty at this point; only a watcher can
        // enable it.
        mTvAccountRegister.setEnabled(false);
        bindListeners();
    }

    private void bindListeners() {
        mEtRegisterName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The register button needs all three fields non-empty. For example, name "a",
                // password "b" and an empty third field leave it disabled and unselected, while
                // the message timer button below becomes enabled.
                if (s.length() > 0 && mEtAccountPassword.getText().length() > 0 && mEtAccountMessage.getText().length() > 0) {
                    // Selected and enabled are always set together, so the button's selected look
                    // mirrors whether it can be tapped.
                    mTvAccountRegister.setSelected(true);
                    mTvAccountRegister.setEnabled(true);
                } else {
                    mTvAccountRegister.setSelected(false);
                    mTvAccountRegister.setEnabled(false);
                }
                // The message button depends only on name and password, so it can be tapped before
                // the third field is filled.
                if (s.length() > 0 && mEtAccountPassword.getText().length() > 0) {
                    mTvAccountMessage.setEnabled(true);
                } else {
                    mTvAccountMessage.setEnabled(false);
                }
            }
        });

        mEtAccountPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtRegisterName.getText().length() > 0 && mEtAccountMessage.getText().length() > 0) {
                    mTvAccountRegister.setSelected(true);
                    mTvAccountRegister.setEnabled(true);
                } else {
                    mTvAccountRegister.setSelected(false);
                    mTvAccountRegister.setEnabled(false);
                }
                if (s.length() > 0 && mEtRegisterName.getText().length() > 0) {
                    mTvAccountMessage.setEnabled(true);
                } else {
                    mTvAccountMessage.setEnabled(false);
                }
            }
        });

        mEtAccountMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This field does not affect the message button, so only the register button state
                // is recomputed here.
                if (s.length() > 0 && mEtRegisterName.getText().length() > 0 && mEtAccountPassword.getText().length() > 0) {
                    mTvAccountRegister.setSelected(true);
                    mTvAccountRegister.setEnabled(true);
                } else {
                    mTvAccountRegister.setSelected(false);
                    mTvAccountRegister.setEnabled(false);
                }
            }
        });

        // Loads the initial captcha into the image view; tapping that view reloads it through
        // onViewClicked.
        CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
    }

    @OnClick({R.id.iv_account_img_code, R.id.ll_go_login, R.id.tv_account_message,
            R.id.tv_account_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_account_img_code://图形验证码
                CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
                break;
            case R.id.ll_go_login://去登录页面
                // Goes back with popFragment rather than opening a new screen.
                popFragment();
                break;
            default:
                break;
        }
    }


}
