/*
 * Login screen with a name field and a password field. The login view is enabled only while both
 * hold text. onViewClicked routes clicks by id: register pushes a RegistFragment, forget pushes a
 * ForgetOneFragment, and login calls Navigator.startMain with the host activity. Unlike the forget
 * screens it extends BaseLoadingFragment and gives its layout through getLayoutId.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.keyboard.SimpleTextWatcher;

public class LoginFragment extends BaseLoadingFragment {
    @Bind(R.id.et_login_name)
    EditText mEtLoginName;
    @Bind(R.id.et_account_password)
    EditText mEtAccountPassword;
    @Bind(R.id.tv_account_forget)
    TextView mTvAccountForget;
    @Bind(R.id.tv_account_login)
    TextView mTvAccountLogin;

    private boolean passwordVisible = false;

    /**
     * Takes no parameters; an empty Bundle is still attached as the arguments.
     */
    public static LoginFragment newInstance(){
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Sets the starting state before the watchers are attached, since they run only on later
        // text changes.
        mTvAccountLogin.setEnabled(false);
        bindTextWatchers();
    }

    /**
     * The two watchers mirror each other: each checks its own text plus the other field's.
     * Example: name "ann", password "": disabled. Typing "1" in the password enables and selects
     * it. Clearing the name disables it again.
     */
    private void bindTextWatchers() {
        mEtLoginName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtAccountPassword.getText().length() > 0) {
                    mTvAccountLogin.setEnabled(true);
                    mTvAccountLogin.setSelected(true);
                } else {
                    mTvAccountLogin.setEnabled(false);
                    mTvAccountLogin.setSelected(false);
                }
            }
        });

        mEtAccountPassword.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtLoginName.getText().length() > 0) {
                    mTvAccountLogin.setEnabled(true);
                    mTvAccountLogin.setSelected(true);
                } else {
                    mTvAccountLogin.setEnabled(false);
                    mTvAccountLogin.setSelected(false);
                }
            }
        });
    }

    /**
     * One handler serves the three views named in the annotation, and the switch picks a branch by
     * view id.
     */
    @OnClick({R.id.tv_account_register, R.id.tv_account_login, R.id.tv_account_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_register:
                startFragment(RegistFragment.newInstance());
                break;
            case R.id.tv_account_login:
                // Reached only while both fields hold text, because a disabled view gets no
                // clicks. This branch does not read the typed name or password.
                Navigator.startMain(getActivity());
                break;
            case R.id.tv_account_forget:
                startFragment(ForgetOneFragment.newInstance());
                break;
        }
    }
}
