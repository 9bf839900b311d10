/*
 * Shows one forum post with its comments and lets the user like, collect, comment on or delete it.
 * initView reads the post id from the arguments, wires the views and requests the article; its
 * success handler renders the author line, streams the HTML body into the rich text view through
 * showPostContent and emitHtmlParts, then calls loadComments and loadCollectState. Comment paging
 * is shared state: pageNo, sortOrder, commentList and firstPageComments are read and rewritten by
 * every loadComments call. The reply fields hold the current reply target, set from a comment row
 * or a CommentClickEvent and consumed by sendComment, while setReplyMode switches the bottom bar
 * between its two layouts.
 */
package com.torvelix.droid.module.community.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.BbsArticleRequest;
import com.torvelix.droid.api.CollectApi;
import com.torvelix.droid.api.CommentApi;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.event.ProgressState;
import com.torvelix.droid.event.StringBean;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.HtmlUtils;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.model.entity.IsCollectEntity;
import com.torvelix.droid.model.entity.PostDetailEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.community.adapter.PostCommentAdapter;
import com.torvelix.droid.util.ToastUtils;
import com.torvelix.droid.widget.MorePopup;
import com.sendtion.xrichtext.RichTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostShowFragment extends BaseTitleFragment {
    @Bind(R.id.tv_comment_neirong)
    TextView mCommentNeirong;
    @Bind(R.id.tv_note_content)
    RichTextView tvNoteContent;
    @Bind(R.id.iv_account_icon)
    ImageView mIvAccountIcon;
    @Bind(R.id.tv_user_id)
    TextView mTvUserId;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_title_text)
    TextView mTvTitleText;
    @Bind(R.id.rv_comment_list)
    RecyclerView mRvCommentList;
    @Bind(R.id.ll_right)
    RelativeLayout llRight;

    @Bind(R.id.rl_bottom_edit)
    LinearLayout rlBottomEdit;
    @Bind(R.id.v_meng_bg)
    View vMengBg;
    @Bind(R.id.tv_send_msg)
    TextView tvSendMsg;
    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.rl_top_comment)
    RelativeLayout mRlTopComment;
    @Bind(R.id.iv_sort)
    ImageView mIvSort;
    @Bind(R.id.srl_info_list)
    SmoothRefreshLayout mSrlInfoList;
    @Bind(R.id.iv_dian_zan)
    ImageView mIvDianZan;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @Bind(R.id.av_load)
    AVLoadingIndicatorView mAvLoad;

    @Bind(R.id.rl_send)
    RelativeLayout mRlSend;
    @Bind(R.id.iv_user_tou)
    ImageView mIvUserTou;

    @Bind(R.id.tv_send_msg_two)
    TextView mTvSendMsgTwo;

    private Subscription subscription;

    /**
     * Article id taken from the "id" argument; it is sent with every article, comment, like and
     * collect request, and is also compared with comment ids when loadComments picks a row to
     * scroll to.
     */
    private String postId;
    /**
     * Full image URL list from the arguments, handed to the photo browser together with the URL of
     * the image that was tapped.
     */
    private String[] imageUrls;
    /**
     * Backing list for commentAdapter. loadComments replaces it by reference on page 1, so every
     * change must be handed back through setNewData.
     */
    private List<CommentListEntity> commentList = new ArrayList<>();

    /**
     * One-based comment page for the next loadComments. Pull-down and sorting reset it to 1 and
     * load-more raises it. An empty later page or a failed change=true load lowers it again, so
     * the next load-more asks for the same page.
     */
    private int pageNo = 1;

    private PostCommentAdapter commentAdapter;

    /**
     * Replaced by the result of each non-empty loadComments(true). A loadComments(false) on a page
     * after the first uses its size as the number of trailing rows to drop from commentList before
     * appending the refetched page.
     */
    private List<CommentListEntity> firstPageComments = new ArrayList<>();

    /**
     * replyAvatar and replyContent feed the preview that setReplyMode(false) shows; an empty
     * avatar hides the avatar strip, and empty content leaves the content line untouched.
     */
    private String replyAvatar;
    private String replyNickName;
    private String replyContent = "";

    /**
     * Ids sent by sendComment. They are null when replying to the post itself, which the overlay
     * tap restores; a comment row tap or a CommentClickEvent fills all three.
     */
    private String replyToId;
    private String replyCommentId;
    private String replyUserId;

    /**
     * Set from the article response. When true, the more menu is installed and loadCollectState
     * skips its query.
     */
    private boolean isOwnPost = false;

    private MorePopup morePopup;
    /**
     * Holds "desc" or "asc"; the sort icon flips it, and it is sent with every comment page
     * request.
     */
    private String sortOrder = "desc";

    /**
     * Used only to post the refresh work with zero delay, so that work runs after onRefreshBegin
     * has returned.
     */
    private Handler handler = new Handler();

    /**
     * Collection state as last reported by the server through loadCollectState; it decides whether
     * the next tap removes or adds.
     */
    private boolean isCollected;

    /**
     * Starts true and is overwritten from the article's is_good; it chooses cancel or add when
     * ll_right is tapped with an empty input.
     */
    private boolean isLiked = true;
    /**
     * Mirrors whether the comment box holds text; while true, ll_right sends the comment instead
     * of toggling the like.
     */
    private boolean hasInputText;

    /**
     * Allows only one nested-reply request at a time; it is cleared when a request starts and set
     * again on success or error.
     */
    private boolean canLoadReplies = true;

    private String unusedText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_context;
    }

    /**
     * Pairs with the register call in onCreate; without it the bus would keep a reference to the
     * fragment and go on delivering events to it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for CommentClickEvent and ProgressState before the view exists, then styles the
     * system bars. The branches are exclusive. A Flyme ROM gets a translucent navigation bar and
     * dark status-bar icons at any API level. Otherwise, API 22 and below get an opaque bar, and
     * API 23 and above get the light-status-bar flag plus an extra MIUI call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        if (RomUtils.getRomType().equals("sys_flyme")) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Sets 64 per channel, a dark grey, on API 21 and 22; the light-status-bar flag
                // used by the next branch only exists from API 23.
                window.setStatusBarColor(Color.rgb(0X40, 0X40, 0X40));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
        }
    }

    /**
     * Runs setup in this order: arguments, adapter and list, input watcher, row clicks, the
     * article request, the refresh layout, and the delete menu. Missing arguments pop the
     * fragment.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("帖子详情");

        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        } else {
            postId = getArguments().getString("id");
            imageUrls = getArguments().getStringArray("imageUrls");
        }

        mAvLoad.show();
        commentAdapter = new PostCommentAdapter(commentList);
        // Vertical scrolling is switched off for the comment list itself, so the list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }
        };
        editComment.setCursorVisible(true);
        editComment.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // The null check keeps the watcher from touching views after unbind has cleared
                // them. Any text swaps the like icon for the second send label and turns the send
                // text blue; an empty box brings back the like icon and the grey text.
                if (EmptyUtils.isNotEmpty(tvSendMsg)) {
                    if (s.length() > 0) {
                        hasInputText = true;
                        mTvSendMsgTwo.setVisibility(View.VISIBLE);
                        mIvDianZan.setVisibility(View.GONE);
                        tvSendMsg.setTextColor(getResources().getColor(R.color.material_blue));

                    } else {
                        hasInputText = false;
                        mTvSendMsgTwo.setVisibility(View.GONE);
                        mIvDianZan.setVisibility(View.VISIBLE);
                        tvSendMsg.setTextColor(getResources().getColor(R.color.material_gray_600));
                    }
                }
            }
        });
        mRvCommentList.setLayoutManager(linearLayoutManager);
        mRvCommentList.setAdapter(commentAdapter);
        mRvCommentList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemChildClick(baseQuickAdapter, view, position);
                // Each row's first CommentEntity is the top-level comment that the buttons act on.
                // commentList is read at tap time, so after loadComments replaces the list, the
                // new one is indexed.
                CommentEntity entity = commentList.get(position).getComment().get(0);
                if (view.getId() == R.id.ll_dianzan) {

                    // Login type 0 opens the account screen and skips the like.
                    if (AccountModel.getInstance().getLoginType() == 0) {
                        Navigator.startAccountInfo(getActivity());
                        return;
                    }

                    // An is_good of "0" lets the like go ahead. After success the current page is
                    // refetched with change=false, so the row shows the server's new state rather
                    // than being patched locally.
                    if (entity.getIs_good().equals("0")) {

                        CommentApi.addBbsGood(entity.getId() + "", new ResultCallback<BaseResponse<Void>>() {
                            @Override
                            public void onDataSuccess(BaseResponse<Void> data) {

                                loadComments(false);
                            }
                        }, this);
                    } else {

                        ToastUtils.showToast("已经点过赞喽");
                    }

                } else if (view.getId() == R.id.rl_click_infor) {

                    // Tapping a comment body targets that comment: its id serves as both the
                    // parent id and the thread id, and its author becomes the reply user.
                    replyToId = entity.getId() + "";
                    replyCommentId = entity.getId() + "";
                    replyUserId = entity.getUid() + "";
                    replyNickName = entity.getNick_name();
                    replyContent = entity.getContent();
                    editComment.setHint("回复 " + replyNickName);
                    replyAvatar = entity.getAvatar();
                    setReplyMode(false);
                }
            }
        });

        BbsArticleRequest.getArticleDetail(postId, new ResultCallback<BaseResponse<PostDetailEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<PostDetailEntity> data) {

                mAvLoad.hide();
                mRlLoading.setVisibility(View.GONE);
                tvNoteContent.clearAllLayout();
                postContent = data.data.getContent();
                String formatStr = data.data.getWriter_name() + "   楼主   ";

                SpannableStringBuilder spannableString = new SpannableStringBuilder(formatStr);
                // The label is padded with three spaces on each side, but the search uses two, so
                // one outer space on each side stays unstyled. For the writer "Ann" the text is 11
                // chars long, start is 4 and end is 10, which styles indices 4 to 9.
                int start = formatStr.indexOf("  楼主  ");
                int end = start + "  楼主  ".length();
                //设置文字背景色
                spannableString.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.color_33a4ec)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                mTvUserId.setText(spannableString);
                commentAdapter.setUserName(data.data.getWriter_name());
                // created_at is in seconds; multiplying by 1000L gives the milliseconds TimeUtils
                // expects, and the arithmetic is done in long.
                mTvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(data.data.getCreated_at() * 1000L));
                mTvTitleText.setText(data.data.getTitle());

                // Only the writer gets the more button; any item in its popup deletes the post.
                if (data.data.getWriter_id().equals(UserModel.getInstance().getUid())) {
                    isOwnPost = true;
                    setRightImage(R.drawable.icon_post_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            morePopup.show(v);
                        }
                    });
                } else {
                    isOwnPost = false;
                }

                Glide.with(getActivity())
                        .load(data.data.getWriter_avatar())
                        .transform(new CircleTransform(getActivity()))
                        .crossFade()
                        .placeholder(R.drawable.icon_me_tou)
                        .error(R.drawable.icon_me_tou)
                        .into(mIvAccountIcon);

                showPostContent(postContent);

                // 设置 下拉刷新 和 上拉加载。
                mSrlInfoList.setEnableKeepRefreshView(true);
                mSrlInfoList.setDisableLoadMore(false);

                // loadCollectState reads isOwnPost, so it must run after the writer check above.
                loadComments(true);
                loadCollectState();

                // An is_good above 0 marks the post liked and shows the filled icon.
                if (data.data.getIs_good() > 0) {
                    isLiked = true;
                    mIvDianZan.setImageResource(R.drawable.post_zan);
                } else {
                    isLiked = false;
                    mIvDianZan.setImageResource(R.drawable.bbs_cancel_zan);
                }

            }
        }, this);

        mSrlInfoList.setHeaderView(new ClassicHeader(getActivity()));
        mSrlInfoList.setFooterView(new ClassicFooter(getActivity()));
        mSrlInfoList.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {

                // Both gestures reload with change=true: pull-down from page 1, load-more from the
                // next page. refreshComplete runs first, so the header or footer closes before the
                // request returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mSrlInfoList.refreshComplete();
                        if (isRefresh) {
                            pageNo = 1;
                            loadComments(true);
                        } else {
                            pageNo++;
                            loadComments(true);
                        }
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isLoadMore) {

            }
        });

        morePopup = new MorePopup(getActivity());
        morePopup.setOnItemClickListener(new MorePopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView) {

                // On success a StringBean carrying the post id goes out on the bus, and the
                // hosting activity closes.
                BbsArticleRequest.deleteArticle(postId, new ResultCallback<BaseResponse<PostDetailEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<PostDetailEntity> data) {

                        ToastUtils.showToast("删帖成功");
                        EventBus.getDefault().post(new StringBean(postId));
                        getActivity().finish();
                    }
                }, this);
            }
        });
    }

    /**
     * Handles the seven debounced views that the binder routes here, telling them apart by id.
     */
    @OnClick({R.id.iv_collect, R.id.iv_sort, R.id.rl_comment_nei, R.id.edit_comment, R.id.tv_send_msg, R.id.ll_right, R.id.v_meng_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Only calls the server; the icon changes once the follow-up loadCollectState
                // answers.
                if (isCollected) {
                    removeCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.iv_sort:
                // Flips between "desc" and "asc", swaps the icon, and reloads from page 1, which
                // replaces the whole list.
                if (sortOrder.equals("desc")) {
                    sortOrder = "asc";
                    mIvSort.setImageResource(R.drawable.icon_post_zhen);
                } else {
                    sortOrder = "desc";
                    mIvSort.setImageResource(R.drawable.icon_post_fan);
                }
                pageNo = 1;
                loadComments(true);
                break;
            case R.id.rl_comment_nei:
                // Opens the input for whatever reply target is current; the reply fields are left
                // as they are.
                KeyboardUtils.toggleSoftInput();
                editComment.requestFocus();
                setReplyMode(false);
                break;
            case R.id.edit_comment:
                setReplyMode(false);
                editComment.requestFocus();
                break;
            case R.id.tv_send_msg:

                sendComment();
                break;
            case R.id.ll_right:
                // With text in the box this acts as send. Otherwise it toggles the post's like,
                // and isLiked and the icon change only after the server succeeds.
                if (hasInputText) {
                    sendComment();
                } else {
                    //点赞
                    if (AccountModel.getInstance().getLoginType() == 0) {
                        Navigator.startAccountInfo(getActivity());
                    } else {

                        if (isLiked) {
                            CommentApi.cancelBbsGood(postId, new ResultCallback<BaseResponse<Void>>() {
                                @Override
                                public void onDataSuccess(BaseResponse<Void> data) {

                                    isLiked = false;
                                    mIvDianZan.setImageResource(R.drawable.bbs_cancel_zan);
                                }
                            }, this);
                        } else {

                            CommentApi.addBbsArticleGood(postId, new ResultCallback<BaseResponse<Void>>() {
                                @Override
                                public void onDataSuccess(BaseResponse<Void> data) {

                                    isLiked = true;
                                    mIvDianZan.setImageResource(R.drawable.post_zan);
                                }
                            }, this);
                        }
                    }
                }
                break;
            // Hides the keyboard and resets the reply target to the post itself: null ids and no
            // avatar or content, so the next setReplyMode(false) shows neither the avatar strip
            // nor the content line.
            case R.id.v_meng_bg://隐藏软件盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                View v = getActivity().getWindow().peekDecorView();
                if (null != v) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                setReplyMode(true);
                //回复楼主。绑定的id都变回来。
                replyToId = null;
                replyCommentId = null;
                replyUserId = null;
                replyNickName = "楼主";
                replyContent = null;
                replyAvatar = null;
                editComment.setHint("回复 " + replyNickName);
                break;
        }
    }

    /**
     * Sets the reply target chosen inside a nested reply row. getPid fills replyToId and getAvatar
     * supplies the avatar URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClickEvent event) {

        // Events with isOnClick false are ignored. Unlike a row tap, the parent id from getPid and
        // the thread id from getCommentId can differ here.
        if (event.isOnClick()) {
            replyToId = event.getPid() + "";
            replyCommentId = event.getCommentId() + "";
            replyUserId = event.getReplyUid() + "";
            replyNickName = event.getNickName();
            replyContent = event.getContent();
            replyAvatar = event.getAvatar();

            editComment.setHint("回复 " + replyNickName);
            setReplyMode(false);
        }
    }

    /**
     * Loads more nested replies for one row. getPosition() is the row's index in commentList,
     * getCommentId() is the id sent with the request, and the row's own page counter picks the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProgressState state) {
        // The flag is cleared before the request, so further ProgressState events are dropped
        // until this one answers.
        if (state.isLoadMore() && canLoadReplies) {
            canLoadReplies = false;
            CommentApi.getBbsMoreComments(state.getCommentId() + "", commentList.get(state.getPosition()).getPage() + "", new ResultCallback<BaseResponse<List<CommentEntity>>>() {
                @Override
                public void onDataSuccess(BaseResponse<List<CommentEntity>> data) {
                    canLoadReplies = true;
                    // When a row is still on its first page and holds more than three entries,
                    // only the entry at index 3 is removed before appending. A row of five entries
                    // becomes four, then gains the fetched replies.
                    if (commentList.get(state.getPosition()).getPage() == 1) {
                        if (commentList.get(state.getPosition()).getComment().size() > 3) {
                            commentList.get(state.getPosition()).getComment().remove(3);
                        }
                    }
                    if (EmptyUtils.isNotEmpty(data.data)) {
                        commentList.get(state.getPosition()).getComment().addAll(data.data);
                    }
                    // Fewer than ten results, or none, sets setmClick(true), while ten or more
                    // sets it false. The row's page rises by one after every success, even an
                    // empty one.
                    if (EmptyUtils.isEmpty(data.data) || data.data.size() < 10) {
                        commentList.get(state.getPosition()).setmClick(true);
                    } else {
                        commentList.get(state.getPosition()).setmClick(false);
                    }
                    commentList.get(state.getPosition()).setPage(commentList.get(state.getPosition()).getPage() + 1);
                    commentAdapter.setNewData(commentList);
                }

                @Override
                public void showError(ApiException e) {
                    canLoadReplies = true;
                    // A failure also sets setmClick(true) and leaves the row's page where it was.
                    commentList.get(state.getPosition()).setmClick(true);
                    commentAdapter.setNewData(commentList);
                }
            }, this);
        }
    }

    /**
     * Article HTML from the detail response, passed to showPostContent.
     */
    private String postContent;

    //false 回复评论模式   true楼主模式
    private void setReplyMode(boolean isChange) {

        // true hides the overlay, the send text and both previews, and brings back ll_right. false
        // shows the send text and the overlay; the avatar strip appears only when replyAvatar is
        // set, and the content line is filled only when replyContent is set, otherwise keeping its
        // earlier visibility.
        if (isChange) {
            vMengBg.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            mRlSend.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
            mCommentNeirong.setVisibility(View.GONE);

        } else {
            editComment.setCursorVisible(true);
            llRight.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(replyAvatar)) {
                mRlSend.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(replyAvatar)
                        .transform(new CircleTransform(getActivity()))
                        .crossFade()
                        .placeholder(R.drawable.icon_me_tou)
                        .error(R.drawable.icon_me_tou)
                        .into(mIvUserTou);
            } else {
                mRlSend.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(replyContent)) {
                mCommentNeirong.setVisibility(View.VISIBLE);
                mCommentNeirong.setText(replyContent);
            }
            vMengBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits and parses on an io thread, then appends each part on the main thread in emitted
     * order, so text and images appear in their HTML order. onBackpressureBuffer keeps every part
     * when parsing runs ahead of the UI.
     */
    private void showPostContent(final String content) {

        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                emitHtmlParts(emitter, content);
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String part) {
                        appendContent(part);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A parse failure shows a toast, and the parts already appended stay in
                        // the view.
                        e.printStackTrace();
                        ToastUtils.showToast("解析错误：图片不存在或已损坏");
                    }

                    public void appendContent(final String text) {
                        // A part containing the upload host followed by "bbs/" is treated as an
                        // image URL and appended with a click that opens the photo browser on it;
                        // emitHtmlParts has already reduced img tags to their src.
                        if (text.contains(AppConfig.getUploadHost() + "bbs/")) {
                            tvNoteContent.addImageViewAtIndex(tvNoteContent.getLastIndex(), text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Navigator.startPhotoBrowser(getActivity(), imageUrls, text);
                                }
                            });
                        } else if (EmptyUtils.isNotEmpty(text) && !RegexUtils.isMatch("(\\n\\n)+", text) && !"\n".equals(text) && !"\r\n".equals(text)) {
                            // Other parts are appended trimmed, unless they are empty, a lone LF
                            // or CRLF, or made wholly of newline pairs. The regex must match the
                            // whole string, so "\n\n\n\n" is skipped while "\n\n\n" is not.
                            tvNoteContent.addTextViewAtIndex(tvNoteContent.getLastIndex(), text.trim());
                        }
                    }
                });
    }

    /**
     * Emits every part of the HTML in order and then completes. An exception ends the stream
     * through emitter.onError instead of being thrown, and the subscriber then shows a toast.
     */
    private void emitHtmlParts(Subscriber<? super String> emitter, String content) {
        try {
            List<String> result = HtmlUtils.cutStringByImgTag(content);
            for (int i = 0; i < result.size(); i++) {
                String str = result.get(i);
                // A part counts as an image only when it contains both "<img" and "src="; in that
                // case only its src value is emitted.
                if (str.contains("<img") && str.contains("src=")) {
                    emitter.onNext(HtmlUtils.getImgSrc(str));
                } else {
                    emitter.onNext(str);
                }
            }
            emitter.onCompleted();
        } catch (Exception ex) {
            ex.printStackTrace();
            emitter.onError(ex);
        }
    }

    //加载评论
    private void loadComments(final boolean change) {
        // change=true comes from the first load, pull-down, load-more and sorting, which all use
        // pageNo as set. change=false comes after a like or a sent comment, which refetch the
        // current page to update it in place.
        CommentApi.getBbsCommentList(postId, pageNo + "", sortOrder, new ResultCallback<BaseResponse<List<CommentListEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<CommentListEntity>> data) {

                // An empty page 1 hides the comment header. An empty later page steps pageNo back,
                // so the next load-more asks for that page again.
                if (data.data.size() == 0) {

                    if (pageNo == 1) {
                        mRlTopComment.setVisibility(View.GONE);
                    } else {
                        pageNo--;
                    }
                } else {
                    mRlTopComment.setVisibility(View.VISIBLE);

                    if (change) {
                        firstPageComments = data.data;
                    }

                    if (pageNo == 1) {
                        // This replaces the list object, and the adapter only sees the new list
                        // through setNewData below.
                        commentList = data.data;
                    } else {

                        if (change) {
                            commentList.addAll(data.data);
                        } else {
                            // Drops the last firstPageComments.size() rows before appending the
                            // refetched page. With 25 rows and a size of 5, i runs from 4 down to
                            // 0 and each step removes index 20, leaving 20 rows.
                            for (int i = firstPageComments.size() - 1; i >= 0; i--) {
                                if (commentList.size() > 0) {
                                    commentList.remove(commentList.size() - i - 1);
                                }
                            }
                            commentList.addAll(data.data);
                        }
                    }
                    // setNewData hands the adapter the current list object, which matters after
                    // page 1 replaced it; notifyDataSetChanged then redraws.
                    commentAdapter.setNewData(commentList);
                    commentAdapter.notifyDataSetChanged();

                    // Looks for the first row whose top comment id equals postId, scrolls to it
                    // and stops. While postId is set, this runs on every non-empty page.
                    if (EmptyUtils.isNotEmpty(postId) || pageNo == 1) {
                        for (int i = 0; i < commentList.size(); i++) {
                            if ((commentList.get(i).getComment().get(0).getId() + "").equals(postId)) {
                                mRvCommentList.smoothScrollToPosition(i);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void showError(ApiException e) {
                // Steps pageNo back by one when a load fails; a failed reload never raised it.
                if (change) {
                    // For example, a load-more that raised pageNo from 2 to 3 and then failed puts
                    // it back to 2.
                    pageNo--;
                }
            }
        }, this);
    }

    //回复评论
    private void sendComment() {
        // Login type 0 opens the account screen. Otherwise the keyboard and bar return to post
        // mode before the request goes out, and the reply ids are sent as set, null for a reply to
        // the post. On success the current page is refetched with change=false and the box is
        // cleared, which the text watcher turns back into the like icon.
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            String content = editComment.getText().toString().trim();
            if (EmptyUtils.isEmpty(content)) {
                ToastUtils.showToast("输入内容不能为空");
            } else {
                KeyboardUtils.hideSoftInput(getActivity());
                setReplyMode(true);
                CommentApi.addBbsComment(postId, content, replyToId, replyUserId, replyCommentId, new ResultCallback<BaseResponse<Void>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<Void> data) {

                        loadComments(false);
                        editComment.setText("");
                    }
                }, this);
            }
        }
    }

    //加载收藏状态
    private void loadCollectState() {
        // Queries only for a login type other than 0 and a post the user did not write; in other
        // cases isCollected and the icon keep their current values. The getActivity check skips UI
        // updates once the fragment has no activity. A value of "1" means collected, and an error
        // shows the post as not collected.
        if (AccountModel.getInstance().getLoginType() != 0) {
            if (!isOwnPost) {
                CollectApi.isCollectBbsArticle(postId, new ResultCallback<BaseResponse<IsCollectEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<IsCollectEntity> data) {

                        if (EmptyUtils.isNotEmpty(getActivity())) {
                            if (data.data.getValue().equals("1")) {
                                isCollected = true;
                                mIvCollect.setImageResource(R.drawable.icon_post_collect_select);
                            } else {
                                isCollected = false;
                                mIvCollect.setImageResource(R.drawable.icon_post_collect);
                            }
                        }
                    }

                    @Override
                    public void showError(ApiException e) {
                        super.showError(e);
                        if (EmptyUtils.isNotEmpty(getActivity())) {
                            isCollected = false;
                            mIvCollect.setImageResource(R.drawable.icon_post_collect);
                        }
                    }
                }, this);
            }
        }
    }

    //移除收藏
    private void removeCollect() {
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            // After success the state is read back from the server instead of being flipped
            // locally.
            CollectApi.cancelCollectBbsArticle(postId, new ResultCallback<BaseResponse<Void>>() {
                @Override
                public void onDataSuccess(BaseResponse<Void> data) {

                    loadCollectState();
                }
            }, this);
        }
    }

    //添加收藏
    private void addCollect() {
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            // As with removal, the icon and isCollected change only after loadCollectState reports
            // the new state.
            CollectApi.collectBbsArticle(postId, new ResultCallback<BaseResponse<Void>>() {
                @Override
                public void onDataSuccess(BaseResponse<Void> data) {

                    loadCollectState();
                }
            }, this);
        }
    }


    /**
     * Stores id and imageUrls under the keys that initView reads back.
     */
    public static PostShowFragment newInstance(String id, String[] imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putStringArray("imageUrls", imageUrls);
        PostShowFragment postShowFragment = new PostShowFragment();
        postShowFragment.setArguments(bundle);
        return postShowFragment;
    }
}
