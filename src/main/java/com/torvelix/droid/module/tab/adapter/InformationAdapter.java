/*
 * Binds InforEntity items to one of three row layouts, chosen by each entity's item type, through
 * the multi-item adapter. Whatever the layout, the same title, view count, relative time, comment
 * count and cover image views are filled.
 */
package com.torvelix.droid.module.tab.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.lx.box.R;
import com.torvelix.droid.model.entity.InforEntity;

import java.util.List;

public class InformationAdapter extends BaseMultiItemQuickAdapter<InforEntity, BaseViewHolder> {

	public InformationAdapter(List<InforEntity> data) {
		super(data);
		// 条目类型 0、1 为图文资讯，2 为视频资讯
		addItemType(0, R.layout.item_information_type);
		addItemType(1, R.layout.item_information_type_two);
		addItemType(2, R.layout.item_video_information_type);
	}

	@Override
	protected void convert(BaseViewHolder helper, InforEntity item) {
		// The entity time is in seconds, and multiplying by the long 1000L gives milliseconds in
		// long range. For example, 1500000000 becomes 1500000000000, which is then turned into a
		// span relative to now.
		long time = item.getTime() * 1000L;
		String timeText = TimeUtils.getFriendlyTimeSpanByNow(time);

		helper.setText(R.id.info_title, item.getTitle())
				.setText(R.id.tv_infor_num, item.getLook())
				.setText(R.id.tv_infor_time, timeText)
				.setText(R.id.tv_comment_num, item.getCommentNum());
		// Every layout registered above must contain these ids, with the cover as a
		// SelectableRoundedImageView, or the cast fails. The placeholder image doubles as the
		// error image for a failed load.
		Glide.with(mContext).load(item.getPic())
				.dontAnimate()
				.placeholder(R.drawable.zhanwei_icon)
				.error(R.drawable.zhanwei_icon)
				.into((SelectableRoundedImageView) helper.getView(R.id.iv_type_ono));
	}
}
