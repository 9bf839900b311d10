/*
 * Fills item_profile_tongyong rows from ProfileEntity items with a top label, a name and a number.
 * Rows at positions 0 and 4 are tinted with the colour of the mode passed to the constructor. The
 * mode cannot be changed after construction.
 */
package com.torvelix.droid.module.profile.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.ProfileEntity;

import java.util.List;

public class ProfileRecordAdapter extends BaseQuickAdapter<ProfileEntity, BaseViewHolder> {


    /**
     * Compared with equals in convert, so a null mode throws when row 0 or 4 is bound. Any value
     * other than solo, duo or squad leaves those rows untinted.
     */
    private String mode;

    public ProfileRecordAdapter(List<ProfileEntity> data, String mode) {
        super(R.layout.item_profile_tongyong, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileEntity item) {
        TextView name = helper.getView(R.id.tv_profile_name);
        TextView num = helper.getView(R.id.tv_profile_num);
        helper.setText(R.id.tv_top, item.getTop());
        // the first and fifth items are highlighted in the mode's colour
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 4) {
            if (this.mode.equals("solo")) {
                helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.color_a4cd39));
                name.setTextColor(Color.WHITE);
                num.setTextColor(Color.WHITE);
            } else if (this.mode.equals("duo")) {
                name.setTextColor(Color.WHITE);
                num.setTextColor(Color.WHITE);
                helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.color_f6ad20));
            } else if (this.mode.equals("squad")) {
                name.setTextColor(Color.WHITE);
                num.setTextColor(Color.WHITE);
                helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.color_f16b6c));
            }
        }
        num.setText(item.getNum());
        name.setText(item.getName());
    }
}
