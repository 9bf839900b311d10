/*
 * Renders each reply as one styled line, "name 回复 name : content". The replier's name is tinted,
 * the post author gets a badge, and the content from its first appearance on is black. Tapping the
 * line posts a CommentClickEvent over EventBus with the reply's id, user, parent id set by
 * PostCommentAdapter, name, content and avatar.
 */
package com.torvelix.droid.module.community.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.model.entity.CommentEntity;

import java.util.List;

public class PostReplyAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it only holds the last row's view.
     */
    private TextView whoCommentWho;//"who回复who
    private String userName;

    public PostReplyAdapter(List<CommentEntity> data,String userName) {
        super(R.layout.item_post_other_type, data);
        this.userName = userName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity item) {
        whoCommentWho = helper.getView(R.id.tv_who_comment_who);
        // userName is the poster's nick name passed in by PostCommentAdapter, compared exactly.
        if (item.getNick_name().equals(userName)) {
            //楼主
            String content = item.getNick_name() + "   楼主   " + "回复" + "  " + item.getReplyName() + " : " + item.getContent();
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // For nick "ab", fir is 3 and end is 9, so the badge spans "  楼主  " inside the
            // three-space padding.
            int fir = content.indexOf("  楼主  ");
            // thrid is where the content text first appears; from there to the end the line is
            // black.
            int thrid = content.indexOf(item.getContent());
            int end = "  楼主  ".length() + fir;
            ssb.setSpan(new BackgroundColorSpan(mContext.getResources().getColor(R.color.color_33a4ec)), fir, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), fir, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.8f), fir, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tints the name plus the one padding space before the badge, for "ab" indices 0 to 3.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_33a4ec)), 0, fir, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), thrid, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            whoCommentWho.setText(ssb);
        } else {
            String content = item.getNick_name() + " " + "回复" + "  " + item.getReplyName() + " : " + item.getContent();
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // Without a badge, only the name itself, 0 to its length, is tinted.
            int fir = item.getNick_name().length();
            int thrid = content.indexOf(item.getContent());
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_33a4ec)), 0, fir, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), thrid, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            whoCommentWho.setText(ssb);
        }

        //点击评论
        helper.getView(R.id.ll_click_infor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the reply's fu_id as the parent, pointing at the head comment of its
                // thread.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CommentClickEvent(item.getId(), item.getUid(), item.getFu_id(), item.getNick_name(), item.getContent(), true, item.getAvatar()));
            }
        });
    }
}
