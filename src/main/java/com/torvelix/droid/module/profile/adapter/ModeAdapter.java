/*
 * Renders the mode buttons from SelectEntity items. Each row shows its count followed by "场" and a
 * Chinese name for solo, duo or squad. The row at the stored position is filled with that mode's
 * colour and given white text, while the other rows are grey with dark text. setPosition only
 * stores the index, so rows are restyled only when convert runs again, such as after
 * notifyDataSetChanged.
 */
package com.torvelix.droid.module.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.SelectEntity;

import java.util.List;

public class ModeAdapter extends BaseQuickAdapter<SelectEntity, BaseViewHolder> {

    /**
     * This defaults to 0, so the first row starts highlighted. An index outside the list
     * highlights no row.
     */
    private int position = 0;

    public ModeAdapter(List<SelectEntity> data) {
        super(R.layout.item_moshi_btn, data);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEntity item) {
        // The count is concatenated with "场", so 12 becomes "12场".
        helper.setText(R.id.tv_type_num, item.getNum() + "场");
        // For a type other than solo, duo or squad, only the count text is set.
        if (item.getType().equals("solo")) {
            helper.setText(R.id.tv_moshi_name, "单人模式");
            // Highlighting compares the holder's adapter position with the field. For example,
            // after setPosition(2) and a rebind, only the third row gets the colour.
            if (helper.getAdapterPosition() == this.position) {
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_a4cd39));
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.color_64696e));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.black));
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_edeeef));
            }
        } else if (item.getType().equals("duo")) {
            helper.setText(R.id.tv_moshi_name, "双人模式");
            // The duo row is highlighted with f6ad20, and the squad row below uses f16b6c.
            if (helper.getAdapterPosition() == this.position) {
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_f6ad20));
            } else {
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.color_64696e));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.black));
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_edeeef));
            }
        } else if (item.getType().equals("squad")) {
            helper.setText(R.id.tv_moshi_name, "四人模式");
            if (helper.getAdapterPosition() == this.position) {
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_f16b6c));
            } else {
                helper.setTextColor(R.id.tv_type_num, mContext.getResources().getColor(R.color.color_64696e));
                helper.setTextColor(R.id.tv_moshi_name, mContext.getResources().getColor(R.color.black));
                helper.setBackgroundColor(R.id.rl_select_bg, mContext.getResources().getColor(R.color.color_edeeef));
            }
        }
    }
}
