/*
 * Binds each RecordDetailsEntity to an item_search_record card. Score, percentile, ranking
 * sentence and rank go into text views, and a title icon is picked by the item's id. A nested
 * RecyclerView then gets a new two-column grid of six stats through ProfileStatAdapter. The stat
 * names come from the profile_six_num string array and pair by index with six values read from the
 * item.
 */
package com.torvelix.droid.module.user.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.torvelix.droid.model.entity.RecordDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordAdapter extends BaseQuickAdapter<RecordDetailsEntity, BaseViewHolder> {
    /**
     * These four fields are reassigned on every convert call, so they hold only the state of the
     * row bound last.
     */
    private String[] statNames;
    private List<ProfileEntity> profiles = new ArrayList<>();
    private ProfileStatAdapter statAdapter;
    private RecyclerView recyclerView;

    public SearchRecordAdapter(List<RecordDetailsEntity> list) {
        super(R.layout.item_search_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordDetailsEntity item) {
        helper.setText(R.id.jifen_num, item.getEvaluation());
        helper.setText(R.id.tv_baifenbi, item.getPaiMing());
        // With getPaiMing returning 85, this reads 您的全服排行击败了85％的游戏玩家.
        helper.setText(R.id.tv_paiming_title, "您的全服排行击败了" + item.getPaiMing() + "％的游戏玩家");
        helper.setText(R.id.tv_rank, item.getRanking());
        // Records with id 1 or 2 get their own left title icon, the others the layout's.
        if(item.getId()==1){
            helper.setImageDrawable(R.id.iv_left_title,mContext.getResources().getDrawable(R.drawable.icon_search_record_left_two));

        }
        else if(item.getId()==2){
            helper.setImageDrawable(R.id.iv_left_title,mContext.getResources().getDrawable(R.drawable.icon_search_record_left_three));

        } else {
            helper.setImageDrawable(R.id.iv_left_title,mContext.getResources().getDrawable(R.drawable.icon_reocrd_dan));
        }
        recyclerView = helper.getView(R.id.rv_search_record_list);
        // The array needs at least six entries; with fewer, statNames[i] throws
        // ArrayIndexOutOfBoundsException in the loop below.
        statNames = mContext.getResources().getStringArray(R.array.profile_six_num);
        // six values, paired by index with the names of R.array.profile_six_num
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(item.getWinsNum());
        list.add(item.getKD());
        list.add(item.getWinsRation());
        list.add(item.getQianTen());
        list.add(item.getQianTenRation());
        list.add(item.getShotHeadRation());
        // Each bind gives its row's grid a list of its own.
        profiles = new ArrayList<>();
        // Names and values pair by index.
        for (int i = 0; i < list.size(); i++) {
            ProfileEntity entity = new ProfileEntity(statNames[i], list.get(i), "");
            profiles.add(entity);
        }
        // A new adapter and layout manager go onto the nested list on each bind, so a recycled
        // row's grid is rebuilt rather than updated.
        statAdapter = new ProfileStatAdapter(profiles);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(statAdapter);

    }


}
