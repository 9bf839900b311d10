/*
 * Modal dialog that asks for a new account name and posts it on the default EventBus as a
 * TitleHolder. onCreateDialog inflates dialog_edit_bind_id, binds the views through ButterKnife
 * and builds an AlertDialog that ignores outside touches and swallows the back key. Only the
 * confirm text or the close icon can dismiss it. onDestroyView unbinds the views again.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.box.R;
import com.torvelix.droid.event.TitleHolder;

import org.greenrobot.eventbus.EventBus;

public class BindAccountDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    @Bind(R.id.et_new_use_name)
    EditText mEtNewUseName;
    @Bind(R.id.tv_bind_success)
    TextView mTvBindSuccess;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    public BindAccountDialog() {
    }

    /**
     * No arguments are set, and none are read by the dialog.
     */
    public static BindAccountDialog newInstance() {
        BindAccountDialog fragment = new BindAccountDialog();
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_bind_id, null);
        builder.setView(view);
        // Runs on the inflated view before the dialog is created, so the fields are set before
        // initViews or any click uses them.
        ButterKnife.bind(this, view);
        initViews();
        Dialog dialog = builder.create();
        // Together with the key listener below, this leaves the two bound views as the only ways
        // to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initViews() {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key's down and up events, so back never closes the
        // dialog; other keys return false and are handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_bind_success, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_success:
                // The trimmed text, which may be empty, is wrapped in a TitleHolder and passed to
                // post on the default EventBus before the dialog closes.
                String name = mEtNewUseName.getText().toString().trim();
                EventBus.getDefault().post(new TitleHolder(name));
                dismiss();
                break;
            // Closes without posting anything, so listeners of TitleHolder see no event.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
