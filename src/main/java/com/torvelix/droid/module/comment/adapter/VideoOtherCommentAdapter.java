/*
 * Renders each reply under a video comment as HTML-colored text, in light colors, naming the
 * author, the reply target and the content. Tapping the row's more area posts a CommentClickEvent
 * with the reply's id, author uid, nickname, content, a true flag and avatar. It also carries the
 * parent id, which VideoCommentListAdapter sets before building this adapter.
 */
package com.torvelix.droid.module.comment.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.model.entity.CommentEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoOtherCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * Reassigned on every convert, so it holds only the last bound row's view.
     */
    private TextView replyView;

    public VideoOtherCommentAdapter(List<CommentEntity> dataList) {
        super(R.layout.item_comment_other_video_type, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity comment) {
        replyView = helper.getView(R.id.tv_who_comment_who);

        //回复他人
        replyView.setText(Html.fromHtml("<font color='#ffffff'>"+ comment.getNick_name() + "</font><font color='#f0f5f8'>回复  "+ comment.getReplyName() + " : "+comment.getContent() + "</font>"));
        //点击评论
        helper.getView(R.id.ll_click_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//               当前被点击的评论，是属于父评论的评论，
//               传递父评论的用户ID好，评论内容
                EventBus.getDefault().post(new CommentClickEvent(comment.getId(), comment.getUid(), comment.getFu_id(), comment.getNick_name(), comment.getContent(),true,comment.getAvatar()));
            }
        });
    }
}
