/*
 * Second step of binding a phone number: shows the number carried over from step one, lets the
 * user start a code countdown and type the code, and ends by opening the main screen. The phone
 * arrives in the fragment arguments and is read in onCreate, before initView formats it into the
 * label. The next button follows the code field's emptiness, as in step one.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.widget.ButtonTimer;

public class BindTwoFragment extends BaseLoadingFragment {

    @Bind(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @Bind(R.id.btn_bind_code)
    ButtonTimer mBtnBindCode;
    @Bind(R.id.et_bind_code)
    EditText mEtBindCode;
    @Bind(R.id.tv_bind_next)
    TextView mTvBindNext;

    /**
     * Defaults to empty so the label can still be formatted when no arguments were set.
     */
    private String phone = "";

    public static BindTwoFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(Navigator.ACCOUNT_PHONE, phone);
        BindTwoFragment fragment = new BindTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against missing arguments. If the bundle exists but lacks the key, getString
        // returns null and phone becomes null.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            phone = getArguments().getString(Navigator.ACCOUNT_PHONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_two;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // tv_fp_phone is a format string whose placeholder receives the phone number.
        mTvBindPhone.setText(getResources().getString(R.string.tv_fp_phone, phone));
        mTvBindNext.setEnabled(false);
        setupCodeInput();
    }

    private void setupCodeInput() {
        mEtBindCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mTvBindNext.setEnabled(true);
                    mTvBindNext.setSelected(true);
                } else {
                    mTvBindNext.setEnabled(false);
                    mTvBindNext.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_bind_next, R.id.btn_bind_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_code:
                // Sets the countdown to 60 before start so it begins from that value. The button
                // is then disabled to block a second press while the countdown runs.
                mBtnBindCode.setTimes(60L);
                mBtnBindCode.start();
                mBtnBindCode.setEnabled(false);
                break;
            case R.id.tv_bind_next:
                // Next leads straight to the main screen, which also finishes the hosting
                // activity.
                Navigator.startMain(getActivity());
                break;
        }
    }
}
