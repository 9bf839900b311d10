// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.extra.AbsClassicRefreshView, written from
// this app's callers: the text line shared by ClassicHeader and ClassicFooter.
package me.dkzwm.widget.srl.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Only a padded, centred text line that switches among three fixed strings, unlike the library's
 * classic header and footer, which also draw an arrow and a progress indicator.
 */
public abstract class AbsClassicRefreshView extends TextView implements IRefreshView {
    private final String pullText;
    private final String busyText;
    private final String doneText;

    protected AbsClassicRefreshView(Context context, AttributeSet attrs, String pullText, String busyText,
                                    String doneText) {
        super(context, attrs);
        this.pullText = pullText;
        this.busyText = busyText;
        this.doneText = doneText;
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText(pullText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        setText(pullText);
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        setText(busyText);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        setText(doneText);
    }
}
