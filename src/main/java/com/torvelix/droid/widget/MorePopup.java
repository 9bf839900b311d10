/*
 * A drop-down popup menu with a single delete item. The constructor builds a white vertical list
 * holding one padded, centred text item and makes the window wrap its content, take focus and
 * close on outside touches. It also wires the item's click to close the popup and then pass the
 * tapped view and the item's TextView to the listener given to setOnItemClickListener. show opens
 * the menu beneath an anchor view.
 */
package com.torvelix.droid.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "more" menu of a post the user wrote, shown under the title bar's right button. Its one item
 * deletes the post; a tap closes the menu and reports the item to the listener.
 */
public class MorePopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MorePopup(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // The padding is 12 dp scaled by density, and the item takes twice that on its sides: at
        // density 3 that is 36 px above and below and 72 px left and right.
        int padding = (int) (12 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        final TextView deleteView = new TextView(activity);
        deleteView.setText("删除");
        deleteView.setTextColor(Color.BLACK);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setPadding(padding * 2, padding, padding * 2, padding);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the menu is already closed
                // by the time the listener acts, and with no listener set a tap only closes it.
                dismiss();
                if (onItemClickListener != null) {
                    // v and deleteView are the same view here, because this click listener is
                    // attached to deleteView.
                    onItemClickListener.onItemClick(v, deleteView);
                }
            }
        });
        content.addView(deleteView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as BACK, and with outside touches enabled a
        // tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent drawable leaves the white content as the only visible background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * A later call replaces the earlier listener, and null turns the callback off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Opens the menu below anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
