/*
 * Runs a screen with two password fields, each with its own show/hide toggle, and a confirm view
 * that is enabled only while both fields hold text. Clicking the confirm view calls
 * Navigator.startMain with the host activity. The title bar shows no text, hides its left button,
 * and its right image pops this fragment. initView disables the confirm view before the text
 * watchers are attached, so it stays off until both fields are non-empty. onViewClicked dispatches
 * on view id; each toggle branch keeps a boolean flag, an icon's selected state and the field's
 * transformation in step.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.keyboard.SimpleTextWatcher;

public class ForgetThreeFragment extends BaseTitleFragment {
    @Bind(R.id.iv_fp_passwrod)
    ImageView mIvFpPasswrod;
    @Bind(R.id.et_fp_password)
    EditText mEtFpPassword;
    @Bind(R.id.iv_fp_passwrod_two)
    ImageView mIvFpPasswrodTwo;
    @Bind(R.id.et_fp_password_two)
    EditText mEtFpPasswordTwo;
    @Bind(R.id.tv_fp_success)
    TextView mTvFpSuccess;

    /**
     * True while the first field shows plain text; each click on rl_fp_passwrod flips it, and
     * mIvFpPasswrod's selected state mirrors it.
     */
    private boolean passwordOneVisible = false;
    private boolean passwordTwoVisible = false;

    /**
     * Takes no parameters; an empty Bundle is still attached as the arguments.
     */
    public static ForgetThreeFragment newInstance(){
        Bundle args = new Bundle();
        ForgetThreeFragment fragment = new ForgetThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_three;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // With the left button hidden, the right close image is the title bar's only way out, and
        // it calls popFragment.
        setTitleText("").hideLeftButton().setRightImage(R.drawable.title_colse, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        // The watchers run only on later text changes, so this call sets the starting state;
        // without it, the view keeps whatever enabled state the layout gives it.
        mTvFpSuccess.setEnabled(false);
        bindTextWatchers();
    }

    /**
     * Both watchers apply one rule from opposite sides: each checks its own Editable and the other
     * field's current text, so the field edited last decides. Example: first field "abc", second
     * "": disabled. Typing "x" into the second field gives both lengths > 0, so it becomes enabled
     * and selected. Clearing either field disables it again.
     */
    private void bindTextWatchers() {
        mEtFpPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Enabled and selected are always set together, so the two flags never disagree.
                if (s.length() > 0 && mEtFpPasswordTwo.getText().length() > 0) {
                    mTvFpSuccess.setEnabled(true);
                    mTvFpSuccess.setSelected(true);
                } else {
                    mTvFpSuccess.setEnabled(false);
                    mTvFpSuccess.setSelected(false);
                }
            }
        });

        mEtFpPasswordTwo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtFpPassword.getText().length() > 0) {
                    mTvFpSuccess.setEnabled(true);
                    mTvFpSuccess.setSelected(true);
                } else {
                    mTvFpSuccess.setEnabled(false);
                    mTvFpSuccess.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.rl_fp_passwrod, R.id.rl_fp_passwrod_two, R.id.tv_fp_success})
    public void onViewClicked(View view) {
        // Each toggle branch flips its flag. PasswordTransformationMethod masks the characters;
        // HideReturnsTransformationMethod shows them as typed.
        switch (view.getId()) {
            case R.id.rl_fp_passwrod:
                if (passwordOneVisible) {
                    passwordOneVisible = false;
                    mIvFpPasswrod.setSelected(false);
                    mEtFpPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordOneVisible = true;
                    mIvFpPasswrod.setSelected(true);
                    mEtFpPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Asks for a redraw so the new transformation shows at once.
                mEtFpPassword.postInvalidate();
                break;
            case R.id.rl_fp_passwrod_two:
                if (passwordTwoVisible) {
                    passwordTwoVisible = false;
                    mIvFpPasswrodTwo.setSelected(false);
                    mEtFpPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordTwoVisible = true;
                    mIvFpPasswrodTwo.setSelected(true);
                    mEtFpPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mEtFpPasswordTwo.postInvalidate();
                break;
            // A disabled view gets no clicks, so this branch runs only while both fields are
            // non-empty. The typed text is not read here.
            case R.id.tv_fp_success:
                Navigator.startMain(getActivity());
                break;
        }
    }
}
