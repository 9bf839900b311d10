/*
 * Second step of the flow: shows a phone number passed in at creation, offers a countdown button
 * for requesting a code, and enables the next view only while the code field holds text. The phone
 * travels from newInstance into the "account_phone" argument, is read into phone in onCreate, and
 * is formatted into the phone label in initView. Clicking next pushes a ForgetThreeFragment;
 * clicking the code button starts a 60L countdown and disables the button.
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
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.widget.ButtonTimer;

public class ForgetTwoFragment extends BaseTitleFragment {
    @Bind(R.id.tv_fp_phone)
    TextView mTvFpPhone;
    @Bind(R.id.et_fp_code)
    EditText mEtFpCode;
    @Bind(R.id.tv_fp_next)
    TextView mTvFpNext;
    @Bind(R.id.btn_fp_code)
    ButtonTimer mBtnFpCode;

    /**
     * Starts as "" so the label can still be formatted when onCreate finds no arguments.
     */
    private String phone = "";

    public static ForgetTwoFragment newInstance(String phone){
        Bundle args = new Bundle();
        args.putString("account_phone",phone);
        ForgetTwoFragment fragment = new ForgetTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against missing arguments; newInstance always sets them, but another creation
        // path might not.
        if(EmptyUtils.isNotEmpty(getArguments())){
            phone = getArguments().getString("account_phone");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_two;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitleText("").hideLeftButton().setRightImage(R.drawable.title_colse, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        // The tv_fp_phone string resource takes the phone as a format argument.
        mTvFpPhone.setText(getResources().getString(R.string.tv_fp_phone,phone));
        mTvFpNext.setEnabled(false);
        bindCodeWatcher();
    }

    /**
     * Any length above zero enables the next view. Example: typing "1" enables and selects it, and
     * deleting back to "" turns both off.
     */
    private void bindCodeWatcher() {
        mEtFpCode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(s.length() > 0){
                    mTvFpNext.setEnabled(true);
                    mTvFpNext.setSelected(true);
                }else{
                    mTvFpNext.setEnabled(false);
                    mTvFpNext.setSelected(false);
                }
            }
        });
    }


    @OnClick({R.id.tv_fp_next, R.id.btn_fp_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fp_next:
                // The entered code is not passed on; ForgetThreeFragment.newInstance takes no
                // parameters.
                startFragment(ForgetThreeFragment.newInstance());
                break;
            case R.id.btn_fp_code:
                // setTimes runs before start, so the countdown uses 60L. Disabling the button
                // right after start blocks a second tap while it stays disabled.
                mBtnFpCode.setTimes(60L);
                mBtnFpCode.start();
                mBtnFpCode.setEnabled(false);
                break;
        }
    }
}
