/*
 * First step of binding a phone number: the next button stays disabled until the phone field holds
 * at least one character. Next pushes BindTwoFragment with the typed text as its argument. Skip
 * goes straight to the main screen, which finishes the hosting activity. The skip label is redrawn
 * with an underline over its full text.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.keyboard.SimpleTextWatcher;

public class BindOneFragment extends BaseLoadingFragment {

    @Bind(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @Bind(R.id.tv_bind_next)
    TextView mTvBindNext;
    @Bind(R.id.tv_bind_skip)
    TextView mTvBindSkip;

    public static BindOneFragment newInstance() {
        Bundle bundle = new Bundle();
        BindOneFragment fragment = new BindOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_one;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Starts disabled because the watcher only fires on later edits, so an untouched empty
        // field would otherwise leave next clickable.
        mTvBindNext.setEnabled(false);
        setupPhoneInput();
    }

    private void setupPhoneInput() {
        mEtBindPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only emptiness is checked, so any non-empty text enables next. Selected mirrors
                // enabled so the button's state drawable can restyle it.
                if (s.length() > 0) {
                    mTvBindNext.setEnabled(true);
                    mTvBindNext.setSelected(true);
                } else {
                    mTvBindNext.setEnabled(false);
                    mTvBindNext.setSelected(false);
                }
            }
        });

        //下划线
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvBindSkip.getText().toString());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers the label text as it is at this moment; a later setText would replace
        // the text and drop the underline.
        builder.setSpan(underlineSpan, 0, mTvBindSkip.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBindSkip.setText(builder);
    }

    @OnClick({R.id.tv_bind_next, R.id.tv_bind_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_next:
                // Passes the raw typed text, which BindTwoFragment reads back from its arguments
                // under Navigator.ACCOUNT_PHONE.
                startFragment(BindTwoFragment.newInstance(mEtBindPhone.getText().toString()));
                break;
            case R.id.tv_bind_skip:
                Navigator.startMain(getActivity());
                break;
        }
    }
}
