/*
 * Renders each comment thread as a row. The first entry of the thread is shown as the main
 * comment, with avatar, time, like count and like icon, and the rest become a nested reply list
 * driven by OtherCommentAdapter. Before handing the replies over, it stamps each one with the main
 * comment's id, which the reply adapter later sends in its click event. While a thread is
 * collapsed, the preview is trimmed and a footer is added; tapping it posts a CounterState event
 * with the main comment id and the row position.
 */
package com.torvelix.droid.module.comment.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.event.CounterState;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListEntity, BaseViewHolder> {

    /**
     * These fields are overwritten on every convert call, so outside convert they hold whatever
     * row was bound last.
     */
    RecyclerView recyclerView;
    ImageView avatarView;
    private CommentEntity firstComment;
    private OtherCommentAdapter otherAdapter;
    private static final int MAX_PREVIEW_COUNT = 3;

    public CommentListAdapter(List<CommentListEntity> data) {
        super(R.layout.item_comment_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentListEntity item) {


        // The thread must contain at least one comment, since index 0 is read unconditionally.
        firstComment = item.getComment().get(0);
        //时间转换
        String time = TimeUtils.getFriendlyTimeSpanByNow(firstComment.getTime()*1000L);

        helper.setText(R.id.tv_user_id, firstComment.getNick_name())
                .setText(R.id.tv_comment_text, firstComment.getContent())
                .setText(R.id.tv_good_num, firstComment.getGood_num())
                .setText(R.id.tv_time, time);

        avatarView = helper.getView(R.id.iv_account_icon);
        Glide.with(mContext).load(firstComment.getAvatar())
                .transform(new CircleTransform(mContext))
                .crossFade()
                .placeholder(R.drawable.icon_me_tou)
                .error(R.drawable.icon_me_tou)

                .into(avatarView);
        // "0" means not liked and any other value shows the liked icon; the value must be non-null
        // because equals is called on it.
        if (firstComment.getIs_good().equals("0")) {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_dian));

        } else {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_yi_dian));

        }
        // Child clicks on the like area and the info area go to the adapter's item child click
        // listener rather than being handled here.
        helper.addOnClickListener(R.id.ll_dianzan);
        helper.addOnClickListener(R.id.rl_click_infor);
        recyclerView = helper.getView(R.id.rv_other_comment_list);


        // Replies are copied into a new list so removing the main comment leaves the item's own
        // list intact, though setFu_id still changes the shared entity objects.
        List<CommentEntity> otherData = new ArrayList<CommentEntity>();
        otherData.addAll(item.getComment());
        //去掉第一个
        otherData.remove(0);
        for (CommentEntity reply : otherData) {
            reply.setFu_id(firstComment.getId());
        }


        // Collapsed preview example: a thread of 4 comments gives 3 replies, and the third is
        // dropped so 2 show. Because 4 exceeds MAX_PREVIEW_COUNT, the footer is also added.
        if (otherData.size() == MAX_PREVIEW_COUNT && !item.ismClick()) {

            otherData.remove(otherData.size() - 1);

        }

        if (otherData.size() > 0) {
            otherAdapter = new OtherCommentAdapter(otherData);

            // Disabling vertical scrolling keeps the nested reply list from scrolling on its own
            // inside the outer list.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);

            recyclerView.setAdapter(otherAdapter);

            // A new footer is inflated on each bind and is only attached when the thread is
            // collapsed and has more than MAX_PREVIEW_COUNT comments.
            View view = LayoutInflater.from(mContext).inflate(R.layout.foot_infor_comment, null);


            RelativeLayout rlGetMore = (RelativeLayout) view.findViewById(R.id.rl_get_more);
            rlGetMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the event carries the row's
                    // current position even if rows moved since binding.
                    EventBus.getDefault().post(new CounterState(item.getComment().get(0).getId(), true, helper.getAdapterPosition()));
                }
            });

            if (item.getComment().size() > MAX_PREVIEW_COUNT && !item.ismClick()) {

                otherAdapter.addFooterView(view);
            }
        } else {
            // Clearing the adapter stops a recycled row from showing replies left over from a
            // previous thread.
            recyclerView.setAdapter(null);
        }

    }


}
