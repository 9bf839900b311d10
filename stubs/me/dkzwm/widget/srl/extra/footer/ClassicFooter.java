// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.extra.footer.ClassicFooter, written from
// this app's callers: the load-more footer's text line.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

public class ClassicFooter extends AbsClassicRefreshView {

    public ClassicFooter(Context context) {
        this(context, null);
    }

    public ClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs, "上拉加载更多", "正在加载", "加载完成");
    }
}
