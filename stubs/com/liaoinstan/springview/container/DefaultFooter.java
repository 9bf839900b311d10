// Stand-in for SpringView's com.liaoinstan.springview.container.DefaultFooter, written from this
// app's callers: a text line below the content telling the pull-to-load-more state.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载");
    }
}
