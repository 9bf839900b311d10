// Stand-in for SpringView's com.liaoinstan.springview.container.DefaultHeader, written from this
// app's callers: a text line above the content telling the pull-to-refresh state.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader implements SpringView.DragHander {
    private final Context context;
    private final String idle;
    private final String ready;
    private final String busy;
    private TextView textView;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "松开刷新数据", "正在刷新");
    }

    /** The texts shown while pulling, past the limit, and while working (DefaultFooter's differ). */
    DefaultHeader(Context context, String idle, String ready, String busy) {
        this.context = context;
        this.idle = idle;
        this.ready = ready;
        this.busy = busy;
    }

    /**
     * This stub builds a plain TextView with no layout; the library's DefaultHeader inflates a
     * layout that also holds an arrow image and a progress spinner.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setText(idle);
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        textView.setText(upORdown ? ready : idle);
    }

    @Override
    public void onStartAnim() {
        textView.setText(busy);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(idle);
    }
}
