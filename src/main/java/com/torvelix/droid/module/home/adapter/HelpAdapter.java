/*
 * Shows help entries as item_help rows. convert chooses each row's number image only from the
 * holder's adapter position, and the HelpEntity item is never read.
 */
package com.torvelix.droid.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.HelpEntity;
import com.torvelix.droid.util.ImageLoader;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpEntity, BaseViewHolder> {
    public HelpAdapter(List<HelpEntity> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpEntity item) {
        ImageView helpNum = helper.getView(R.id.iv_help_num);
        // Positions 1 to 4 map to help_two through help_five, and every other position, including
        // 0 and anything past 4, falls to help_one. For example, position 2 shows help_three and
        // position 6 shows help_one.
        if (helper.getAdapterPosition() == 1) {
            ImageLoader.loadResource(mContext, R.drawable.help_two, helpNum);
        } else if (helper.getAdapterPosition() == 2) {
            ImageLoader.loadResource(mContext, R.drawable.help_three, helpNum);
        } else if (helper.getAdapterPosition() == 3) {
            ImageLoader.loadResource(mContext, R.drawable.help_four, helpNum);
        } else if (helper.getAdapterPosition() == 4) {
            ImageLoader.loadResource(mContext, R.drawable.help_five, helpNum);
        } else {
            ImageLoader.loadResource(mContext, R.drawable.help_one, helpNum);
        }
    }
}
