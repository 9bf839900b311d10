/*
 * Shows a confirm dialog before logging out. The positive button clears the cached user and
 * account, finishes every activity and then starts the login activity. The negative button has no
 * listener, so it only dismisses the dialog.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;

/**
 * Asks before logging out. Confirming does what the settings screen's logout does: the stored user
 * and account are wiped, every screen closes and login opens.
 */
public class LoginOutDialogFragment extends DialogFragment {

    public static LoginOutDialogFragment newInstance() {
        return new LoginOutDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both caches are cleared before the login screen opens, so that screen
                        // finds no stored user or account.
                        UserModel.getInstance().clearCache();
                        AccountModel.getInstance().clearCache();
                        Intent intent = new Intent(getActivity(), HunheLoginActivity.class);
                        // Finishing every activity first empties the back stack, so pressing back
                        // on the login screen cannot return to a logged-in screen. The host
                        // activity can still start the intent on the next line because finish only
                        // takes effect after this callback returns.
                        ActivityUtils.finishAllActivities();
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
