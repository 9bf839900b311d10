/*
 * Binds UseEntity items to rows inflated from item_use. convert sets nothing, so each row shows
 * only what the layout itself holds.
 */
package com.torvelix.droid.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.UseEntity;

import java.util.List;

public class UseAdapter extends BaseQuickAdapter<UseEntity, BaseViewHolder> {

    public UseAdapter(List<UseEntity> list) {
        super(R.layout.item_use, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseEntity item) {
    }
}
