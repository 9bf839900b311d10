/*
 * Binds InforEntity items to the single video row layout, filling the title, view count, relative
 * time, comment count and cover image. The binding matches InformationAdapter's, but every item
 * uses the video layout regardless of its item type.
 */
package com.torvelix.droid.module.tab.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.lx.box.R;
import com.torvelix.droid.model.entity.InforEntity;

import java.util.List;

/**
 * 视频资讯列表的适配器
 */
public class VideoInformationAdapter extends BaseQuickAdapter<InforEntity, BaseViewHolder> {

	public VideoInformationAdapter(List<InforEntity> data) {
		super(R.layout.item_video_information_type, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InforEntity item) {
		// Seconds are converted to milliseconds through a long product before the friendly time
		// span is computed.
		long time = item.getTime() * 1000L;
		String timeText = TimeUtils.getFriendlyTimeSpanByNow(time);

		helper.setText(R.id.info_title, item.getTitle())
				.setText(R.id.tv_infor_num, item.getLook())
				.setText(R.id.tv_infor_time, timeText)
				.setText(R.id.tv_comment_num, item.getCommentNum());
		Glide.with(mContext).load(item.getPic())
				.dontAnimate()
				.placeholder(R.drawable.zhanwei_icon)
				.error(R.drawable.zhanwei_icon)
				.into((SelectableRoundedImageView) helper.getView(R.id.iv_type_ono));
	}
}
