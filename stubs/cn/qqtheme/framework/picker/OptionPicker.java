// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.OptionPicker): a bottom dialog with a
// title, a scrolling wheel of options that snaps to one row, and cancel/confirm buttons; confirm
// calls the listener with the chosen index and option. Written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker {

    /**
     * Told the option the user confirmed.
     */
    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    private static final int SELECTED_COLOR = 0xFF0288CE;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final Activity activity;
    private final List<String> items;
    private int offset = 1;
    private int selectedIndex;
    private int textSize = 16;
    private CharSequence titleText = "";
    private OnOptionPickListener onOptionPickListener;
    private Dialog dialog;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    /**
     * Rows shown above and below the chosen one.
     */
    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            this.selectedIndex = index;
        }
    }

    /**
     * Text size of the options, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消");
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView confirm = button("确定");
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        top.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        top.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(top);

        final Wheel wheel = new Wheel();
        root.addView(wheel.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                wheel.rowHeight * (2 * offset + 1)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectedIndex = wheel.selected;
                if (onOptionPickListener != null) {
                    onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        wheel.scrollTo(selectedIndex);
    }

    private TextView button(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(SELECTED_COLOR);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The options in a scroll view, padded by offset empty rows at each end so that every option
     * can stand in the middle row; after a scroll it settles on the nearest row.
     */
    private class Wheel {
        /**
         * The wheel here is a plain ScrollView holding one TextView per row, unlike AndroidPicker,
         * whose picker shows its options in its own WheelView widget.
         */
        final ScrollView view = new ScrollView(activity);
        final LinearLayout column = new LinearLayout(activity);
        final int rowHeight = dp(textSize * 2 + 8);
        final List<TextView> rows = new ArrayList<>();
        int selected = selectedIndex;
        boolean touched;

        Wheel() {
            view.setVerticalScrollBarEnabled(false);
            column.setOrientation(LinearLayout.VERTICAL);
            view.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < offset; i++) {
                addRow("");
            }
            for (String item : items) {
                rows.add(addRow(item));
            }
            for (int i = 0; i < offset; i++) {
                addRow("");
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touched = true;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        settleWhenStill(view.getScrollY());
                    }
                    return false;
                }
            });
            view.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (touched) {
                        highlight(nearestRow());
                    }
                }
            });
            highlight(selected);
        }

        private TextView addRow(String text) {
            TextView row = new TextView(activity);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setTextColor(NORMAL_COLOR);
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            return row;
        }

        int nearestRow() {
            int row = Math.round(view.getScrollY() / (float) rowHeight);
            return Math.max(0, Math.min(items.size() - 1, row));
        }

        /**
         * Puts the option in the middle row, again after each layout until the user touches it.
         */
        void scrollTo(final int index) {
            highlight(index);
            view.scrollTo(0, index * rowHeight);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!touched) {
                        view.scrollTo(0, selected * rowHeight);
                    }
                }
            });
        }

        /**
         * Waits until a fling stops, then moves to the nearest row.
         */
        void settleWhenStill(final int lastScrollY) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scrollY = view.getScrollY();
                    if (scrollY != lastScrollY) {
                        settleWhenStill(scrollY);
                        return;
                    }
                    int row = nearestRow();
                    highlight(row);
                    view.smoothScrollTo(0, row * rowHeight);
                }
            }, 50);
        }

        void highlight(int index) {
            selected = index;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }
}
