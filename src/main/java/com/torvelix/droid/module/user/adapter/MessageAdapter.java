/*
 * Binds MessageEntity items to item_message rows, writing each item's title into tv_message_title;
 * no other view in the row is set.
 */
package com.torvelix.droid.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    public MessageAdapter(List<MessageEntity> list) {
        super(R.layout.item_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.tv_message_title, item.getTitle());

    }
}
