/*
 * Screen for editing the user's nickname under a title bar with a save action and a back action.
 * Save trims the typed text, stops with a toast when nothing is left, and otherwise sends the name
 * through UserApi.alterName. Only that call's success callback writes the name to the UserModel
 * singleton and closes the hosting activity. Back pops this fragment, and a left-edge swipe also
 * dismisses it.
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
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.util.ToastUtils;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class ChangeNameFragment extends BaseTitleFragment {

    @Bind(R.id.et_nick_name)
    EditText etNickName;

    /**
     * The arguments bundle is empty, and this fragment reads no arguments.
     */
    public static ChangeNameFragment newInstance()
    {
        Bundle args = new Bundle();
        ChangeNameFragment fragment = new ChangeNameFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nickname;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("昵称").setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces, so input made only of spaces counts
                // as empty below.
                final String nickName = etNickName.getText().toString().trim();
                if (EmptyUtils.isEmpty(nickName))
                {
                    ToastUtils.showToast("昵称不能为空");
                    return;
                }
                UserApi.alterName(nickName, new ResultCallback<BaseResponse<Void>>() {
                    @Override
                    public void onDataSuccess( BaseResponse<Void> data) {
                        // The local model changes only here, after the server reports success, so
                        // the cached nickname stays as it was until then.
                        UserModel.getInstance().setNickname(nickName);
                        // This finishes the whole hosting activity rather than popping back to the
                        // previous fragment.
                        getActivity().finish();
                    }
                }, this);
            }
        }).setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        // Swipe-back needs the edge, the sensitivity level and the enable flag set together.
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
        setSwipeBackEnable(true);
    }
}
