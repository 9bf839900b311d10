/*
 * Binds one comment thread per row. The head comment at index 0 shows with an author badge, time,
 * like state and a round avatar, and beneath it sits a nested, non-scrolling list of its replies.
 * While the thread's mClick flag is false, a row trims a preview of exactly three replies to two
 * and adds a "more" footer that posts a ProgressState with the head id and the row's position. The
 * like and info areas are registered as child clicks, so the host list's item listener receives
 * them. Without setUserName no nick name matches, and no badge is drawn.
 */
package com.torvelix.droid.module.community.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.event.ProgressState;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.DateUtil;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;

import java.util.ArrayList;
import java.util.List;

public class PostCommentAdapter extends BaseQuickAdapter<CommentListEntity, BaseViewHolder> {
    ImageView avatarView;//用户头像
    RecyclerView recyclerView;
    /**
     * Reply count that triggers trimming. A thread with more than this many comments in total,
     * head included, also gets the footer while mClick is false.
     */
    private static final int MAX_PREVIEW_COUNT = 3;
    private String userName;          //楼主昵称

    private PostReplyAdapter replyAdapter;
    /**
     * This field, replyAdapter, avatarView and recyclerView are overwritten on every convert call,
     * so they only refer to the row bound last.
     */
    private CommentEntity firstComment;//第一条评论

    public PostCommentAdapter(List<CommentListEntity> data) {
        super(R.layout.item_comment_post_type, data);
    }

    /**
     * 设置楼主的昵称
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentListEntity item) {
        firstComment = item.getComment().get(0);
        if (firstComment.getIs_hot() == 0) {
            helper.setVisible(R.id.iv_hot, false);
        } else {
            helper.setVisible(R.id.iv_hot, true);
        }
        // Multiplying by 1000L treats the stored time as seconds and gives milliseconds in long
        // arithmetic.
        String time = DateUtil.formatTime(firstComment.getTime() * 1000L);
        // Only the original poster's own comments get the badge, compared as in PostReplyAdapter.
        boolean isAuthor = firstComment.getNick_name().equals(userName);
        String content = isAuthor ? firstComment.getNick_name() + "   楼主   " : firstComment.getNick_name();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The two-space pattern sits inside the three-space padding, one character after the name.
        // For nick "ab" the content is "ab   楼主   ", fir is 3 and end is 9, so the spans cover "
        // 楼主  ". For other users fir is -1, but no span is set.
        int fir = content.indexOf("  楼主  ");
        int end = "  楼主  ".length() + fir;
        if (isAuthor) {
            ssb.setSpan(new BackgroundColorSpan(mContext.getResources().getColor(R.color.color_33a4ec)), fir, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), fir, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.8f), fir, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_user_id, ssb)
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
        // is_good "0" shows the not-yet-liked icon; any other value shows the liked one.
        if (firstComment.getIs_good().equals("0")) {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_dian));
        } else {
            helper.setImageBitmap(R.id.iv_dian_zan, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_yi_dian));
        }
        helper.addOnClickListener(R.id.ll_dianzan)
                .addOnClickListener(R.id.rl_click_infor);

        recyclerView = helper.getView(R.id.rv_other_comment_list);
        // A copy, so removing the head below leaves item's list whole.
        List<CommentEntity> moreComment = new ArrayList<>();
        moreComment.addAll(item.getComment());
        moreComment.remove(0);    //移除帖子主评论
        for (CommentEntity bean : moreComment) {
            // The copy shares the item's entry objects, so fu_id is set on the item's own replies.
            // PostReplyAdapter later posts it as the parent id.
            bean.setFu_id(firstComment.getId());   //设置父id，评论回复的父id，为父评论id
        }

        // A head with three replies and mClick false shows only two replies. Two replies, or four
        // or more, are shown in full.
        if (moreComment.size() == MAX_PREVIEW_COUNT && !item.ismClick()) {
            moreComment.remove(moreComment.size() - 1);
        }

        if (moreComment.size() > 0) {
            replyAdapter = new PostReplyAdapter(moreComment,userName);
            // With vertical scrolling off, the nested list lays out all its rows inside the item
            // and the outer list does the scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(replyAdapter);
            //点击更多进行回调到commentFragment，之后把点击状态保存
            View header = LayoutInflater.from(mContext).inflate(R.layout.foot_infor_comment, null);
            RelativeLayout rlGetMore = (RelativeLayout) header.findViewById(R.id.rl_get_more);
            rlGetMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the posted position matches the
                    // row even after the list shifts.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressState(item.getComment().get(0).getId(), true, helper.getAdapterPosition()));//其中包含presion这个参数
                }
            });
            // Needs the head plus at least three replies, for example size 4 with mClick false:
            // two replies show, then the footer.
            if (item.getComment().size() > MAX_PREVIEW_COUNT && !item.ismClick()) {
                replyAdapter.addFooterView(header);
            }
        } else {
            // Clearing the adapter stops a recycled row from showing the replies of the row it
            // last bound.
            recyclerView.setAdapter(null);
        }
    }
}
