/*
 * Binds posts to the single item_new_post row: an author avatar cropped round by CircleTransform,
 * the text fields, a relative creation time and up to three post images. Posts with more than two
 * images use the three-image strip, and the others use the two-image strip showing zero, one or
 * two images. Child clicks are registered on all five image views, so the adapter's child-click
 * callback receives taps on individual images.
 */
package com.torvelix.droid.module.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.model.entity.NewPostEntity;
import com.torvelix.droid.util.CircleTransform;

import java.util.List;

/**
 * 帖子列表的适配器
 */
public class NewPostAdapter extends BaseQuickAdapter<NewPostEntity, BaseViewHolder> {

	public NewPostAdapter(List<NewPostEntity> data) {
		super(R.layout.item_new_post, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewPostEntity item) {
		long time = item.getCreated_at() * 1000L;
		String timeText = TimeUtils.getFriendlyTimeSpanByNow(time);

		ImageView touxiang = helper.getView(R.id.iv_touxiang);
		LinearLayout ll_two = helper.getView(R.id.ll_two);
		LinearLayout ll_three = helper.getView(R.id.ll_three);
		// The avatar cross-fades in as a circle, with the default head icon shown while loading
		// and on error.
		Glide.with(mContext)
				.load(item.getWriter_avatar())
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(mContext)}).crossFade()
				.placeholder(R.drawable.icon_me_tou)
				.error(R.drawable.icon_me_tou)
				.into(touxiang);

		helper.setText(R.id.tv_account_name, item.getWriter_name());
		helper.setText(R.id.tv_title, item.getTitle());
		helper.setText(R.id.tv_small_text, item.getSmalltext());
		helper.setText(R.id.tv_comment_num, item.getComment_num());
		helper.setText(R.id.tv_good_num, item.getGood_num());
		helper.setText(R.id.tv_create_time, timeText);
		// Listeners go on the image views of both strips, so whichever strip is visible for this
		// row responds to taps.
		helper.addOnClickListener(R.id.iv_post_one);
		helper.addOnClickListener(R.id.iv_post_two);
		helper.addOnClickListener(R.id.iv_post_five);
		helper.addOnClickListener(R.id.iv_post_four);
		helper.addOnClickListener(R.id.iv_post_six);
		ImageView ivone = helper.getView(R.id.iv_post_one);
		ImageView ivtwo = helper.getView(R.id.iv_post_two);
		ImageView ivfour = helper.getView(R.id.iv_post_four);
		ImageView ivfive = helper.getView(R.id.iv_post_five);
		ImageView ivsix = helper.getView(R.id.iv_post_six);
		String[] img_list = item.getImg_list();
		// 三张及以上图片使用三图布局，否则使用两图布局
		if (img_list.length > 2) {
			ll_two.setVisibility(View.GONE);
			ll_three.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(img_list[0]).into(ivfour);
			Glide.with(mContext).load(img_list[1]).into(ivfive);
			Glide.with(mContext).load(img_list[2]).into(ivsix);
		} else {
			// Rows are recycled, so both strips are set explicitly on every bind to keep a
			// previous post's visibility from carrying over.
			ll_three.setVisibility(View.GONE);
			ll_two.setVisibility(View.VISIBLE);
			// The first entry must be a non-empty string. An empty array, or one whose first
			// element is empty, hides both small image views with GONE.
			if (img_list.length > 0 && EmptyUtils.isNotEmpty(img_list[0])) {
				ivone.setVisibility(View.VISIBLE);
				ivtwo.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(img_list[0]).into(ivone);
				if (img_list.length > 1) {
					ivone.setVisibility(View.VISIBLE);
					ivtwo.setVisibility(View.VISIBLE);
					Glide.with(mContext).load(img_list[1]).into(ivtwo);
				} else {
					// With exactly one image, INVISIBLE keeps the second slot's space in the row,
					// whereas the GONE branch below collapses both slots.
					ivtwo.setVisibility(View.INVISIBLE);
				}
			} else {
				ivone.setVisibility(View.GONE);
				ivtwo.setVisibility(View.GONE);
			}
		}
	}
}
