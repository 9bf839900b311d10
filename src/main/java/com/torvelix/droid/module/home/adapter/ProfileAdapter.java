/*
 * Renders each profile entity as an item_profile row. convert copies the entity's name, num and
 * top values into three text views and touches nothing else in the row, so every value shown comes
 * from the item bound at that moment.
 */
package com.torvelix.droid.module.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.ProfileEntity;

import java.util.List;

public class ProfileAdapter extends BaseQuickAdapter<ProfileEntity,BaseViewHolder>{
    public ProfileAdapter(List<ProfileEntity> data) {
        super(R.layout.item_profile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileEntity item) {
        TextView tvName = helper.getView(R.id.tv_profile_name);
        TextView tvNum = helper.getView(R.id.tv_profile_num);
        TextView tvTop = helper.getView(R.id.tv_right_ht);
        tvNum.setText(item.getNum());
        tvName.setText(item.getName());
        tvTop.setText(item.getTop());
    }
}
