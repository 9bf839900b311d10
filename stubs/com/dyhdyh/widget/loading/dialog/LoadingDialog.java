// Stand-in for LoadingBar (com.dyhdyh.widget.loading.dialog.LoadingDialog): builds a loading dialog
// through a DialogFactory, with a message and a cancelable flag. Written from this app's callers.
package com.dyhdyh.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public class LoadingDialog {

    private final Context context;
    private final DialogFactory factory;
    private CharSequence message;
    private boolean cancelable = true;

    private LoadingDialog(Context context, DialogFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public static LoadingDialog make(Context context, DialogFactory factory) {
        return new LoadingDialog(context, factory);
    }

    public LoadingDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * The factory's dialog with the message, the cancelable flag and the animation applied; not
     * shown yet.
     */
    public Dialog create() {
        Dialog dialog = factory.onCreateDialog(context);
        if (message != null) {
            factory.setMessage(dialog, message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        int animateStyleId = factory.getAnimateStyleId();
        if (animateStyleId != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animateStyleId);
        }
        return dialog;
    }
}
