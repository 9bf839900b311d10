// Stand-in for SmoothRefreshLayout's me.dkzwm.widget.srl.extra.header.ClassicHeader, written from
// this app's callers: the refresh header's text line.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

public class ClassicHeader extends AbsClassicRefreshView {

    public ClassicHeader(Context context) {
        this(context, null);
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs, "下拉刷新", "正在刷新", "刷新完成");
    }
}
