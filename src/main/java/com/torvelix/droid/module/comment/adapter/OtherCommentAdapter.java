/*
 * Renders each reply as one line of HTML-styled text: the author's nickname in color, followed by
 * the reply target and the content. The row is also made tappable. A tap logs the comment and
 * posts a CommentClickEvent on EventBus carrying the reply's id, author uid, parent id, nickname,
 * content, a true flag and avatar. The parent id is the one CommentListAdapter stamps into each
 * reply before creating this adapter.
 */
package com.torvelix.droid.module.comment.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lx.box.R;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.model.entity.CommentEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OtherCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    private TextView replyView;

    public OtherCommentAdapter(List<CommentEntity> dataList) {
        super(R.layout.item_comment_other_type, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity comment) {

        // Overwritten for each row, so the field only refers to the last bound row's text view.
        replyView = helper.getView(R.id.tv_who_comment_who);
        //回复他人
        replyView.setText(Html.fromHtml("<font color='#3ECAF8'>"+ comment.getNick_name() + "</font><font color='black'>回复  "+ comment.getReplyName() + " : "+comment.getContent()+"</font>"));
        //点击评论
        helper.getView(R.id.ll_click_infor)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//               当前被点击的评论，是属于父评论的评论，
//               传递父评论的用户ID好，评论内容
                        LogUtils2.e(comment.toString());
                        EventBus.getDefault().post(new CommentClickEvent(comment.getId(), comment.getUid(), comment.getFu_id(), comment.getNick_name(), comment.getContent(),true,comment.getAvatar()));
                    }
                });


    }

}
