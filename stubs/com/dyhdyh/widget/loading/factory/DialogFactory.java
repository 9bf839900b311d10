// Stand-in for LoadingBar (com.dyhdyh.widget.loading.factory.DialogFactory): makes the loading
// dialog that LoadingDialog configures. Written from this app's callers.
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {

    /**
     * A new, not yet shown dialog.
     */
    Dialog onCreateDialog(Context context);

    /**
     * Shows message in a dialog that this factory made.
     */
    void setMessage(Dialog dialog, CharSequence message);

    /**
     * The window animation style of the dialog, or 0 for the default.
     */
    int getAnimateStyleId();
}
