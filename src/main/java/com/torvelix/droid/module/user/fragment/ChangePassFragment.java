/*
 * Screen for changing the login password. Save reads the old, new and confirmation fields,
 * trimmed. It stops with a toast when the new password and the confirmation differ, and otherwise
 * calls UserApi.alterPassword with the old and new values. On success the confirmed password is
 * stored in the AccountModel singleton and written to its cache, then the hosting activity is
 * closed. Back pops the fragment, and a left-edge swipe is enabled.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.util.ToastUtils;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class ChangePassFragment extends BaseTitleFragment {

    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_password)
    EditText etPassword;

    public static ChangePassFragment newInstance()
    {
        Bundle args = new Bundle();
        ChangePassFragment fragment = new ChangePassFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("修改密码").setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed, so spaces typed at either end are never sent or
                // compared.
                final String oldPwd = etOldPassword.getText().toString().trim();
                final String newPwd = etNewPassword.getText().toString().trim();
                final String confirmPwd = etPassword.getText().toString().trim();
                // Only equality is checked here: two empty entries are equal and go on to the
                // request.
                if (!newPwd.equals(confirmPwd))
                {
                    ToastUtils.showToast("两次输入的密码不一致");
                    return;
                }
                UserApi.alterPassword(oldPwd, newPwd, new ResultCallback<BaseResponse<Void>>() {
                    @Override
                    public void onDataSuccess( BaseResponse<Void> data) {
                        // confirmPwd equals newPwd because of the check above. It is stored and
                        // then persisted, so the cached login password matches the one the server
                        // accepted.
                        AccountModel.getInstance().setLoginPwd(confirmPwd);
                        AccountModel.getInstance().writeToCache();
                        // The fragment can be detached while the request runs, and getActivity
                        // then returns null.
                        if (EmptyUtils.isNotEmpty(getActivity()))
                        {
                            getActivity().finish();
                        }
                    }
                }, this);
            }
        }).setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
        setSwipeBackEnable(true);
    }

}
