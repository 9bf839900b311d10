/*
 * Shows a dialog built from dialog_go_login with two choices. Tapping the no view opens the login
 * screen through Navigator.startHunheLogin and then closes the dialog, while the yes view only
 * closes it. ButterKnife binds the click handler to the inflated view in onCreateDialog and
 * unbinds it in onDestroyView.
 */
package com.torvelix.droid.module.profile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.module.Navigator;

public class GoLoginDialog extends DialogFragment {

    public static GoLoginDialog newInstance() {
        // The bundle is empty, so the dialog receives no arguments.
        Bundle args = new Bundle();
        GoLoginDialog fragment = new GoLoginDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_go_login, null);
        builder.setView(view);
        // Binding has to follow inflation because the clickable ids are looked up in this view.
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_edit_no, R.id.tv_edit_yes})
    public void onViewClicked(View view) {
        // Only the two bound ids reach this switch. Any other id falls through without action.
        switch (view.getId()) {
            case R.id.tv_edit_no:
                Navigator.startHunheLogin(getActivity());
                dismiss();
                break;
            case R.id.tv_edit_yes:
                dismiss();
                break;
        }
    }
}
