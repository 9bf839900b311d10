/*
 * Binds BuyEntity items to rows inflated from item_buy. convert sets nothing, so each row shows
 * only what the layout itself holds.
 */
package com.torvelix.droid.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.BuyEntity;

import java.util.List;

public class BuyAdapter extends BaseQuickAdapter<BuyEntity, BaseViewHolder> {
    public BuyAdapter(List<BuyEntity> list) {
        super(R.layout.item_buy, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyEntity item) {
    }
}
