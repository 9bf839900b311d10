/*
 * Video-screen version of the comment thread list. The first comment of each thread is the main
 * row, and the rest go to a nested VideoOtherCommentAdapter after being stamped with the main
 * comment's id. Unlike CommentListAdapter, it always builds and attaches a reply adapter, even for
 * an empty reply list, and keeps the default scrolling layout manager. It adds the expand footer
 * only when a collapsed thread holds exactly four comments. Tapping that footer posts a
 * CounterState event with the main comment id and the row's current position.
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

public class VideoCommentListAdapter extends BaseQuickAdapter<CommentListEntity, BaseViewHolder> {

    /**
     * Shared across binds and overwritten in each convert call, so it refers to the last bound
     * row.
     */
    RecyclerView recyclerView;
    ImageView avatarView;
    private CommentEntity firstComment;
    private VideoOtherCommentAdapter otherAdapter;

    public VideoCommentListAdapter(List<CommentListEntity> data) {
        super(R.layout.item_comment_video_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentListEntity item) {
        // Index 0 is read unconditionally, so every thread must hold at least one comment.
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
        // "0" selects the unliked video icon; any other value selects the liked one.
        if (firstComment.getIs_good().equals("0")) {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_video_comment_dian));

        } else {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_video_comment_yi_dian));

        }
        helper.addOnClickListener(R.id.ll_dianzan);
        helper.addOnClickListener(R.id.rl_click);
        //二级评论列表
        recyclerView = helper.getView(R.id.rv_other_comment_list);

        // Working on a copy keeps the item's list intact when the main comment and a trimmed reply
        // are removed.
        List<CommentEntity> otherData = new ArrayList<CommentEntity>();

        otherData.addAll(item.getComment());
        //去掉第一个
        otherData.remove(0);
        for (CommentEntity reply : otherData) {
            reply.setFu_id(firstComment.getId());

        }

        // Example: 4 comments give 3 replies, trimmed to 2 while collapsed; with 5 comments, all 4
        // replies stay.
        if (otherData.size() == 3 && !item.ismClick()) {
            otherData.remove(otherData.size() - 1);
        }

        recyclerView = helper.getView(R.id.rv_other_comment_list);

        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_video_comment, null);
        // A new adapter is created on every bind, so the reply list always reflects the current
        // item, even in a recycled row.
        otherAdapter = new VideoOtherCommentAdapter(otherData);


        RelativeLayout rlGetMore = (RelativeLayout) view.findViewById(R.id.rl_get_more);
        rlGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CounterState(item.getComment().get(0).getId(), true, helper.getAdapterPosition()));
            }
        });

        // True only for exactly four comments, i.e. 3 replies before trimming, and only while
        // collapsed; no other size gets the footer.
        if (item.getComment().size() - 1 == 3 && !item.ismClick()) {
            otherAdapter.addFooterView(view);

        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(otherAdapter);

    }

}
