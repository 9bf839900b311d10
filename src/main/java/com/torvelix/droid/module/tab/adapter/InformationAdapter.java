package com.torvelix.droid.module.tab.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.l;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.e_2;
import com.joooonho.SelectableRoundedImageView;
import com.lx.box.R;
import com.torvelix.droid.model.entity.InforEntity;

import java.util.List;

/**
 * All three item types are bound by the one method below, so each of the three layouts must
 * contain the same view ids, and iv_type_ono must be a SelectableRoundedImageView.
 */
public class InformationAdapter extends b_2<InforEntity, e_2> {

	public InformationAdapter(List<InforEntity> data) {
		super(data);
		// 条目类型 0、1 为图文资讯，2 为视频资讯
		a(0, R.layout.item_information_type);
		a(1, R.layout.item_information_type_two);
		a(2, R.layout.item_video_information_type);
	}

	@Override
	protected void a(e_2 helper, InforEntity item) {
		// Item time is treated as seconds. The 1000L literal keeps the millisecond product in long
		// arithmetic, even if the field is int.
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
