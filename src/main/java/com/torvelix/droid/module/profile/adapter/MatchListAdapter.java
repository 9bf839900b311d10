/*
 * Binds each MatchEntity to an item_bisai_record row. A row shows the match number, the time since
 * the last update, a team-type icon above a Chinese region label, and the rating, kills and K/D.
 * It also shows a win or top-ten badge with a matching colour strip, and the rating change with an
 * up or down arrow.
 */
package com.torvelix.droid.module.profile.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.MatchEntity;

import java.util.List;

public class MatchListAdapter extends BaseQuickAdapter<MatchEntity, BaseViewHolder> {

    public MatchListAdapter(List<MatchEntity> data) {
        super(R.layout.item_bisai_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchEntity item) {
        helper.setText(R.id.tv_biasi_num, item.getMatch_num());
        // The timestamp is multiplied by 1000L, turning seconds into the milliseconds TimeUtils
        // expects. The long literal makes the product a long, so 1,500,000,000 s becomes
        // 1,500,000,000,000 ms instead of overflowing an int.
        helper.setText(R.id.tv_record_time, TimeUtils.getFriendlyTimeSpanByNow(item.getUpdated_at() * 1000L));
        TextView region = helper.getView(R.id.tv_region);
        Drawable icon = null;
        // The type is compared with equals, so a null type throws a NullPointerException. Only
        // solo, duo and squad get an icon.
        if (item.getType().equals("solo")) {
            icon = mContext.getResources().getDrawable(R.drawable.icon_one_hui);
        } else if (item.getType().equals("duo")) {
            icon = mContext.getResources().getDrawable(R.drawable.icon_two_hui);
        } else if (item.getType().equals("squad")) {
            icon = mContext.getResources().getDrawable(R.drawable.icon_four_hui);
        }
        // setCompoundDrawables draws nothing unless bounds are set. Here they are the drawable's
        // minimum size. Another type gets no icon.
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        }
        region.setCompoundDrawables(null, icon, null, null);
        // Known region codes map to Chinese labels. An unknown code sets no text at all.
        if (item.getRegion().equals("na")) {
            region.setText("北美");
        } else if (item.getRegion().equals("eu")) {
            region.setText("欧洲");
        } else if (item.getRegion().equals("as")) {
            region.setText("亚洲");
        } else if (item.getRegion().equals("oc")) {
            region.setText("澳洲");
        } else if (item.getRegion().equals("sa")) {
            region.setText("南美");
        } else if (item.getRegion().equals("sea")) {
            region.setText("东南亚");
        } else if (item.getRegion().equals("krjp")) {
            region.setText("日韩");
        }
        helper.setText(R.id.tv_rating_num, item.getRating());
        helper.setText(R.id.tv_jisha, item.getKill_num());
        helper.setText(R.id.tv_kd, item.getKd());
        TextView change_num = helper.getView(R.id.tv_change_num);
        // Wins are checked before top10, so a match with wins 1 and top10 1 shows only the "吃鸡x1"
        // badge.
        if (item.getWins() > 0) {
            // This red is overwritten below whenever rating_change is non-zero.
            change_num.setTextColor(mContext.getResources().getColor(R.color.color_d6082f));
            helper.setVisible(R.id.tv_bootom_qian, true);
            helper.setText(R.id.tv_bootom_qian, "吃鸡x" + item.getWins());
            helper.setTextColor(R.id.tv_bootom_qian, mContext.getResources().getColor(R.color.color_ff4300));
            helper.setBackgroundColor(R.id.view_left, mContext.getResources().getColor(R.color.color_f16b6c));
        } else if (item.getTop10() > 0) {
            helper.setVisible(R.id.tv_bootom_qian, true);
            helper.setText(R.id.tv_bootom_qian, "前十x" + item.getTop10());
            helper.setTextColor(R.id.tv_bootom_qian, mContext.getResources().getColor(R.color.color_f6ad20));
            helper.setBackgroundColor(R.id.view_left, mContext.getResources().getColor(R.color.color_f6ad20));
        } else {
            // With neither wins nor top-ten places, the badge is hidden and the strip is grey.
            helper.setVisible(R.id.tv_bootom_qian, false);
            helper.setBackgroundColor(R.id.view_left, mContext.getResources().getColor(R.color.color_edeeef));
        }
        // This stays null when rating_change is 0, so the row shows "0" with no arrow.
        Drawable drawable = null;
        if (item.getRating_change() == 0) {
            change_num.setVisibility(View.VISIBLE);
            change_num.setText("0");
            // Compound drawables are cleared explicitly because a reused row view may still carry
            // an arrow from another item.
            change_num.setCompoundDrawables(null, null, null, null);
        } else if (item.getRating_change() > 0) {
            change_num.setText("" + item.getRating_change());
            change_num.setTextColor(mContext.getResources().getColor(R.color.color_3ba71a));
            drawable = mContext.getResources().getDrawable(R.drawable.icon_my_record_shen);
        } else if (item.getRating_change() < 0) {
            change_num.setTextColor(mContext.getResources().getColor(R.color.color_d6082f));
            // A negative change is shown as its absolute value, with the direction given by the
            // red colour and the icon. For example, -12 shows "12" with the down arrow.
            change_num.setText("" + Math.abs(item.getRating_change()));
            drawable = mContext.getResources().getDrawable(R.drawable.icon_my_record_jiang);
        }
        // For a Drawable, EmptyUtils.isNotEmpty works as a non-null check, so only the two
        // non-zero branches reach this.
        if (EmptyUtils.isNotEmpty(drawable)) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            change_num.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
