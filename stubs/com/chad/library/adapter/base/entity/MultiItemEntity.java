// Stand-in for BRVAH 2.x's com.chad.library.adapter.base.entity.MultiItemEntity, written from this
// app's callers: an item that tells BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
