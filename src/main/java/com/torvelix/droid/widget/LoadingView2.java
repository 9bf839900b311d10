/*
 * Builds the loading dialog for a DialogFactory-based loader. onCreateDialog puts a centred
 * spinner above a message view on a rounded panel, inside a title-less Dialog whose window
 * background is cleared. setMessage later finds that message view by the android.R.id.message id
 * the builder gave it, so the two methods depend on that shared id.
 */
package com.torvelix.droid.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dyhdyh.widget.loading.factory.DialogFactory;

/**
 * The loading dialog of LoadingCallback: a spinner over a message on a dark rounded panel.
 */
public class LoadingView2 implements DialogFactory {

    @Override
    public Dialog onCreateDialog(Context context) {
        // Sizes are given in dp and scaled by the screen density: at density 2.0 the padding is 32
        // px and the corner radius is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(context);
        // This id is the only link setMessage has to the view, since the dialog keeps no other
        // reference to it.
        messageView.setId(android.R.id.message);
        messageView.setTextColor(Color.WHITE);
        // The message gets half the panel padding above it, which separates it from the spinner.
        messageView.setPadding(0, padding / 2, 0, 0);
        panel.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            // With the window background transparent, only the panel's rounded drawable shows
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // For a dialog that lacks a view with this id, the lookup returns null and the message is
        // skipped without an error.
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public int getAnimateStyleId() {
        // 0 is never a valid Android resource id, so no animation style resource is named.
        return 0;
    }
}
