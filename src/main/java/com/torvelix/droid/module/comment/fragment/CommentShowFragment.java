/*
 * Shows an article's comment threads in a pull-to-refresh list that pages through CommentApi, and
 * lets the user like a thread's head comment or open a reply to it. initView reads the article id
 * from the arguments, wires up the adapter, the child-click handling and the refresh listener,
 * then loads page 1. loadComments replaces, appends to or rewrites the shared comments list
 * depending on page and its cached flag, then redraws the list and may scroll to targetCommentId.
 * Two EventBus handlers add other paths: CounterState fetches more replies under one thread, and
 * StatusMessage sets the scroll target and may reload.
 */
package com.torvelix.droid.module.comment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.CommentApi;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.event.CounterState;
import com.torvelix.droid.event.StatusMessage;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.comment.adapter.CommentListAdapter;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.ToastUtils;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  : 评论的fragment
 */

public class CommentShowFragment extends BaseLoadingFragment {
    @Bind(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @Bind(R.id.sp_comment)
    SpringView spComment;
    private CommentListAdapter commentAdapter;
    private String articleId;
    /**
     * Backs the adapter. loadComments can replace this reference with a response list, so every
     * change is followed by another setNewData call.
     */
    private List<CommentListEntity> comments = new ArrayList<>();
    /**
     * Page that loadComments asks for. Refresh resets it to 1, load-more raises it before the
     * request, and a failed cached load lowers it again.
     */
    private int page = 1;
    /**
     * Keeps the last batch from a cached load. An uncached reload on a later page uses its size to
     * know how many trailing entries to drop.
     */
    private List<CommentListEntity> cachedComments = new ArrayList<>();   //获取的原始评论
    /**
     * Id of the comment to scroll to once it is in the list. StatusMessage sets it, and nothing
     * here ever clears it.
     */
    private String targetCommentId;
    @Bind(R.id.tv_comment_null)
    TextView tvCommentNull;

    /**
     * 用于fragment的传递参数
     */
    public static CommentShowFragment newInstance(String articleId) {

        Bundle args = new Bundle();
        // initView reads the argument back under this exact key, so changing one spelling without
        // the other leaves articleId null.
        args.putString("atcicle_id", articleId);
        CommentShowFragment fragment = new CommentShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_show;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading(false);
        // Registering here and unregistering in onDestroy keeps both @Subscribe handlers live for
        // the whole life of the fragment, not just of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (EmptyUtils.isEmpty(getArguments())){
            popFragment();
        }
        articleId = getArguments().getString("atcicle_id");
        commentAdapter = new CommentListAdapter(comments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCommentList.setLayoutManager(linearLayoutManager);
        rvCommentList.setAdapter(commentAdapter);
        rvCommentList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Both child clicks act only on the thread's head comment, at index 0 of the
                // entry.
                CommentEntity commentEntity = comments.get(position).getComment().get(0);
                LogUtils2.e(commentEntity.toString());
                if (view.getId() == R.id.ll_dianzan) {
                    // A login type of 0 counts as signed out: the login dialog opens and no like
                    // request is sent.
                    if (AccountModel.getInstance().getLoginType() == 0) {
                     Navigator.showGoLoginDialog(getActivity());
                     return;
                    }
                    // is_good "0" means not yet liked. Any other value shows a toast instead of
                    // sending a second request.
                    if (commentEntity.getIs_good().equals("0")) {
                        CommentApi.addGood(commentEntity.getId() + "", new ResultCallback<BaseResponse<Void>>() {
                            @Override
                            public void onDataSuccess(BaseResponse<Void> res) {
                                // An uncached reload rewrites the current page in place, so the
                                // new like count and icon appear without a duplicate page being
                                // added.
                                loadComments(false);
                            }
                        },this);
                    } else {
                        ToastUtils.showToast("已经点过赞喽");
                    }

                } else if (view.getId() == R.id.rl_click_infor) {
                    // The head's own id goes in the third slot, where PostReplyAdapter passes a
                    // reply's parent id.
                    EventBus.getDefault().post(new CommentClickEvent(commentEntity.getId(), commentEntity.getUid(), commentEntity.getId(),
                            commentEntity.getNick_name(), commentEntity.getContent(), true, commentEntity.getAvatar()));
                }

            }
        });

        // 上拉下拉加载刷新相关
        spComment.setType(SpringView.Type.FOLLOW);
        spComment.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the header is closed, page is reset to 1 and a cached load replaces
                // the list with the first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spComment.onFinishFreshAndLoad();
                        page = 1;
                        loadComments(true);
                    }
                }, 500);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page goes up before the request. If the request fails, showError brings
                        // it back down.
                        page++;
                        spComment.onFinishFreshAndLoad();
                        loadComments(true);
                    }
                }, 500);
            }
        });
        spComment.setHeader(new DefaultHeader(getActivity()));
        spComment.setFooter(new DefaultFooter(getActivity()));

        // First load, with cached true and page 1, so the response becomes the whole list.
        loadComments(true);
    }

    /**
     * Requests the current page. Refresh, load-more and the first load pass cached true. Reloads
     * after a like or a StatusMessage pass false, so the last loaded page is rewritten rather than
     * appended a second time.
     */
    private void loadComments(final boolean cached) {
        CommentApi.getCommentList(articleId, "" + page, new ResultCallback<BaseResponse<List<CommentListEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<CommentListEntity>> res) {
                if (cached) {
                    // Only cached loads record their batch, so the rewrite below uses the size of
                    // the last page fetched by a refresh or load-more.
                    cachedComments = res.data;
                }

                if (page == 1) {
                    // Page 1 takes the response list itself, so later appends go into that same
                    // list.
                    comments = res.data;
                } else if (cached) {
                    comments.addAll(res.data);
                } else {
                    // Drops the last cachedComments.size() entries. With 25 entries and a cached
                    // batch of 5, each pass removes index 20 (25-4-1, then 24-3-1, and so on),
                    // which drops entries 20 to 24 before the fresh page is appended.
                    for (int i = cachedComments.size() - 1; i >= 0; i--) {
                        if (comments.size() > 0) {
                            comments.remove(comments.size() - i - 1);
                        }
                    }
                    comments.addAll(res.data);
                }

                // The list is passed again because comments may now be a different list object
                // than the one the adapter holds.
                commentAdapter.setNewData(comments);
                commentAdapter.notifyDataSetChanged();

                // Scrolls to the first thread whose head id, turned into a string, equals
                // targetCommentId. With a null target nothing matches, so a page-1 load without a
                // target scans the list but never scrolls.
                if (EmptyUtils.isNotEmpty(targetCommentId) || page == 1) {
                    for (int i = 0; i < comments.size(); i++) {
                        if ((comments.get(i).getComment().get(0).getId() + "").equals(targetCommentId)) {
                            rvCommentList.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void showError(ApiException e) {
                // A failed first-page load leaves page at 0, so the next load-more asks for page 1
                // again. A failed reload never raised the page, so it keeps it.
                if (cached) {
                    page--;
                }
            }
        }, this);
    }

    /**
     * Fetches further replies for one thread when the event asks for load-more. Any other
     * CounterState is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CounterState state) {
        if (state.isLoadMore()) {
            // getPosition() is used as an index into comments, so it must still be valid when the
            // response arrives. The entry's own page is sent, not the fragment's.
            CommentApi.getMoreComments(state.getCommentId() + "", comments.get(state.getPosition()).getPage() + "", new ResultCallback<BaseResponse<List<CommentEntity>>>() {
                @Override
                public void onDataSuccess(BaseResponse<List<CommentEntity>> res) {
                    // While the entry is still on its page 1 and holds more than three comments,
                    // the one at index 3 is dropped before the batch is added. For example, head
                    // plus three replies (size 4) becomes size 3, and the new replies then follow.
                    if (comments.get(state.getPosition()).getPage() == 1 &&
                            comments.get(state.getPosition()).getComment().size() > 3) {
                        comments.get(state.getPosition()).getComment().remove(3);
                    }

                    if (EmptyUtils.isNotEmpty(res.data)) {
                        comments.get(state.getPosition()).getComment().addAll(res.data);
                    }
                    // A batch shorter than 10 is treated as the last one. setmClick(true) then
                    // stops CommentListAdapter from trimming the preview or adding the "more"
                    // footer.
                    if (EmptyUtils.isEmpty(res.data) || res.data.size() < 10) {
                        comments.get(state.getPosition()).setmClick(true);
                    } else {
                        comments.get(state.getPosition()).setmClick(false);
                    }

                    // The entry's own page only advances on success, so the next request for this
                    // thread asks for the following batch.
                    comments.get(state.getPosition()).setPage(comments.get(state.getPosition()).getPage() + 1);
                    commentAdapter.setNewData(comments);
                }

                @Override
                public void showError(ApiException e) {
                    // On failure the entry is marked as clicked and redrawn, which keeps the
                    // adapter from offering the more footer again.
                    comments.get(state.getPosition()).setmClick(true);
                    commentAdapter.setNewData(comments);
                }
            },this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusMessage message) {
        // The target id is stored even when the message asks for no reload, so a later page-1
        // load still scrolls to it.
        targetCommentId = message.getCommentId();
        if (message.isReload()) {
            // An uncached reload rewrites the current page in place, as after a like.
            loadComments(false);
        }
    }
}
