/*
 * Shows ProfileEntity name and value pairs in item_search_record_two cells. SearchRecordAdapter
 * builds one of these for each of its rows to fill that row's two-column stat grid.
 */
package com.torvelix.droid.module.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.ProfileEntity;

import java.util.List;

public class ProfileStatAdapter extends BaseQuickAdapter<ProfileEntity, BaseViewHolder> {

    public ProfileStatAdapter(List<ProfileEntity> list) {
        // This layout must contain tv_profile_name and tv_profile_num, which convert looks up by
        // id.
        super(R.layout.item_search_record_two, list);
    }

    /**
     * tv_profile_name receives getName() and tv_profile_num receives getNum().
     */
    @Override
    protected void convert(BaseViewHolder helper, ProfileEntity item) {
        TextView name = helper.getView(R.id.tv_profile_name);
        TextView num = helper.getView(R.id.tv_profile_num);
        num.setText(item.getNum());
        name.setText(item.getName());
    }
}
