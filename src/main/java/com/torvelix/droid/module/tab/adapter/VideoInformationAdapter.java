package com.torvelix.droid.module.tab.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.joooonho.SelectableRoundedImageView;
import com.lx.box.R;
import com.torvelix.droid.model.entity.InforEntity;

import java.util.List;

/**
 * 视频资讯列表的适配器
 */
public class VideoInformationAdapter extends c_2<InforEntity, e_2> {

	/**
	 * Single-layout list using the same layout and the same bound fields as InformationAdapter's
	 * type 2 rows.
	 */
	public VideoInformationAdapter(List<InforEntity> data) {
		super(R.layout.item_video_information_type, data);
	}

	@Override
	protected void a(e_2 helper, InforEntity item) {
		// Seconds converted to milliseconds before building the relative time text.
		long time = item.getTime() * 1000L;
		String s1 = TimeUtils.getFriendlyTimeSpanByNow(time);

		helper.a(R.id.info_title, item.getTitle())
				.a(R.id.tv_infor_num, item.getLook())
				.a(R.id.tv_infor_time, s1)
				.a(R.id.tv_comment_num, item.getCommentNum());
		l.c(p).a(item.getPic())
				.g()
				.d(R.drawable.zhanwei_icon)
				.j(R.drawable.zhanwei_icon)
				.a((SelectableRoundedImageView) helper.e(R.id.iv_type_ono));
	}
}
