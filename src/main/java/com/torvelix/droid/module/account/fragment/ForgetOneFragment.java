/*
 * First step of password recovery: a page with an empty title, no left button and a close icon on
 * the right that pops this fragment. The next button is enabled only while the phone field is
 * non-empty. Pressing it pushes ForgetTwoFragment with the typed text.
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
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.keyboard.SimpleTextWatcher;

public class ForgetOneFragment extends BaseTitleFragment {

    @Bind(R.id.et_fp_phone)
    EditText mEtFpPhone;
    @Bind(R.id.tv_fp_next)
    TextView mTvFpNext;

    public static ForgetOneFragment newInstance() {

        Bundle args = new Bundle();
        ForgetOneFragment fragment = new ForgetOneFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_one;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Each title call returns the title helper, so the calls chain. The close image pops this
        // fragment off the host's stack rather than finishing the activity.
        setTitleText("").hideLeftButton().setRightImage(R.drawable.title_colse,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        // Disabled at start because the watcher only reacts to later edits.
        mTvFpNext.setEnabled(false);
        setupPhoneInput();
    }

    private void setupPhoneInput() {
        mEtFpPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mTvFpNext.setEnabled(true);
                    mTvFpNext.setSelected(true);
                } else {
                    mTvFpNext.setEnabled(false);
                    mTvFpNext.setSelected(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_fp_next)
    public void onViewClicked() {
        // The typed text is passed unchecked beyond the non-empty rule that enables this button.
        startFragment(ForgetTwoFragment.newInstance(mEtFpPhone.getText().toString()));
    }

}
