/*
 * Shows one video with its details, a paged comment list and a comment box. The video id from the
 * arguments starts loadVideoDetail. When that call succeeds, it fills the header, sets up the
 * player, builds the adapter and the pull listeners, and then loads the first comment page.
 * loadComments uses commentPage and its refresh flag to choose whether to replace the list, append
 * to it, or reload the last page. comments, lastComments and commentPage are the shared state it
 * relies on. Reply fields set by list taps or by EventBus events are passed to addComment when a
 * comment is sent.
 */
package com.torvelix.droid.module.tab.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.AppArticleRequest;
import com.torvelix.droid.api.CollectApi;
import com.torvelix.droid.api.CommentApi;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.event.CounterState;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.model.entity.DetailsEntity;
import com.torvelix.droid.model.entity.IsCollectEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.comment.adapter.VideoCommentListAdapter;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPlayFragment extends BaseLoadingFragment {


    /**
     * These fields are filled by the generated binder and set back to null when it unbinds.
     */
    @Bind(R.id.jz_video)
    JZVideoPlayerStandard mJzVideoPlayerStandard;
    @Bind(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @Bind(R.id.sp_comment)
    SpringView spComment;
    @Bind(R.id.edit_comment)
    EditText mEditComment;
    @Bind(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @Bind(R.id.iv_comment_bg)
    ImageView ivCommentBg;
    @Bind(R.id.rl_bottom_edit)
    LinearLayout rlBottomEdit;

    private String videoId;
    /**
     * The header views exist only after loadVideoDetail succeeds; until then they stay null.
     */
    private View headerView;
    TextView titleView;
    TextView writerView;
    TextView lookView;
    ImageView collectIcon;

    private VideoCommentListAdapter commentAdapter;
    /**
     * The page number starts at 1. A pull-down resets it to 1, a pull-up increments it, and a
     * failed refresh load steps it back.
     */
    private int commentPage = 1;
    /**
     * Holds the page most recently fetched with refresh=true. Its size tells a reload-in-place how
     * many trailing entries to drop.
     */
    private List<CommentListEntity> lastComments = new ArrayList<>();
    /**
     * The adapter's backing list. A page-1 load replaces it with the response list, so every
     * update goes through setNewData.
     */
    private List<CommentListEntity> comments = new ArrayList<>();

    /**
     * The reply target. These fields are set by a tap on a comment or by a CommentClickEvent, and
     * are sent with addComment.
     */
    private String replyTargetId;
    private String replyCommentId;
    private String replyUid;
    private String replyNickName;
    /**
     * Mirrors the server's answer from refreshCollectState and decides whether a tap on the icon
     * collects or cancels.
     */
    private boolean isCollected;


    /**
     * The id is stored under "video_id", which is the key initArguments reads back.
     */
    public static VideoPlayFragment newInstance(String videoId) {
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // Without arguments there is no video to show, so the host activity is closed.
        if (args != null) {
            videoId = args.getString("video_id");
            loadVideoDetail(videoId);
        } else {
            getActivity().finish();
        }
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showLoading(false);
        // The colour only shows whether the box has any text. For example, "  " turns the label
        // blue, but sendComment trims it to empty and rejects it.
        mEditComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mTvSendMsg.setTextColor(getResources().getColor(R.color.material_blue));
                } else {
                    mTvSendMsg.setTextColor(getResources().getColor(R.color.material_gray_600));
                }
            }
        });
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets both @Subscribe handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // On API 22 and below, translucency is cleared and the bar background is drawn by the
        // window; the dark grey colour is applied only from API 21. On API 23 and up, the light
        // status bar flag is set instead, and MIUI or Flyme get their own dark-icon call as well.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1 及以下
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0 及以上
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0 以上
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every later setup, including the comment list, its listeners and the first comment load,
     * happens only inside this success callback. If the detail request fails, the list stays
     * empty. The getActivity check skips everything once the fragment is detached.
     */
    private void loadVideoDetail(String videoId) {
        AppArticleRequest.getArticleDetail(videoId, new ResultCallback<BaseResponse<DetailsEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<DetailsEntity> result) {
                if (EmptyUtils.isNotEmpty(getActivity())) {
                    // 设置背景
                    Glide.with(getActivity()).load(result.data.getPic())
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getActivity(), 80)})
                            .into(ivCommentBg);

                    // 设置评论头部
                    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_video_comment, null);
                    titleView = (TextView) headerView.findViewById(R.id.tv_title);
                    titleView.setText(result.data.getTitle());
                    writerView = (TextView) headerView.findViewById(R.id.tv_write);
                    writerView.setText("发布人: " + result.data.getWriter());
                    collectIcon = (ImageView) headerView.findViewById(R.id.iv_is_collect);

                    // Called only after collectIcon has been assigned, because its callback writes
                    // the icon.
                    refreshCollectState();
                    collectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isCollected) {
                                cancelCollect();
                            } else {
                                collectVideo();
                            }
                        }
                    });
                    //浏览数量
                    lookView = (TextView) headerView.findViewById(R.id.tv_look);
                    lookView.setText(result.data.getLook());


                    // 设置视频播放器
                    mJzVideoPlayerStandard.setUp(result.data.getVideo_url(), 0,
                            new Object[]{result.data.getTitle()});
                    Glide.with(getActivity()).load(result.data.getPic()).placeholder(R.drawable.buy_item_bg).error(R.drawable.buy_item_bg).into(mJzVideoPlayerStandard.thumbImageView);
                    // Rebuilds the player's source array: the first element is kept, and a boolean
                    // and a one-entry string map are placed at indexes 1 and 2.
                    mJzVideoPlayerStandard.dataSourceObjects = new Object[]{mJzVideoPlayerStandard.dataSourceObjects[0], true, null};
                    mJzVideoPlayerStandard.dataSourceObjects[2] = new HashMap<String, String>();
                    ((HashMap<String, String>) mJzVideoPlayerStandard.dataSourceObjects[2]).put("key", "value");

                    // 设置评论列表
                    commentAdapter = new VideoCommentListAdapter(comments);
                    LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvCommentList.setLayoutManager(layoutmanager);
                    rvCommentList.setAdapter(commentAdapter);
                    rvCommentList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        }

                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            super.onItemChildClick(adapter, view, position);
                            // Each row's first CommentEntity is the comment that the like and
                            // reply actions work on.
                            CommentEntity bean = comments.get(position).getComment().get(0);
                            LogUtils2.e(bean.toString());
                            if (view.getId() == R.id.ll_dianzan) {
                                // Login type 0 opens the login dialog and stops, so no like is
                                // sent.
                                if (AccountModel.getInstance().getLoginType() == 0) {
                                    Navigator.showGoLoginDialog(getActivity());
                                    return;
                                }
                                // A like is sent only when is_good is "0". On success the current
                                // page is reloaded in place (refresh=false), so the new like count
                                // shows without changing the page.
                                if (bean.getIs_good().equals("0")) {
                                    CommentApi.addGood("" + bean.getId(), new ResultCallback<BaseResponse<Void>>() {
                                        @Override
                                        public void onDataSuccess(BaseResponse<Void> result) {
                                            loadComments(false);
                                        }
                                    }, this);
                                } else {
                                    ToastUtils.showToast("已经点过赞嘛");
                                }
                            } else if (view.getId() == R.id.rl_click) {
                                // A tap on the row makes the tapped comment both the reply target
                                // and the comment id, and the hint shows its nickname.
                                replyTargetId = "" + bean.getId();
                                replyCommentId = "" + bean.getId();
                                replyUid = "" + bean.getUid();
                                replyNickName = bean.getNick_name();
                                mEditComment.setHint("回复 " + replyNickName);
                            }
                        }
                    });
                    // With the header at row 0, comment i sits at row i+1; the scroll in
                    // loadComments and the CounterState handler both apply that offset.
                    commentAdapter.addHeaderView(headerView);
                    spComment.setType(SpringView.Type.FOLLOW);
                    spComment.setListener(new SpringView.OnFreshListener() {
                        @Override
                        public void onRefresh() {  // 下拉刷新
                            // After a 500 ms delay, the spring animation is ended and page 1 is
                            // loaded with refresh=true, which replaces the list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spComment.onFinishFreshAndLoad();
                                    commentPage = 1;
                                    loadComments(true); //下拉刷新
                                }
                            }, 500);
                        }

                        @Override
                        public void onLoadmore() {//上拉加载
                            // Same delay as refresh, but the page is incremented first, so a
                            // refresh=true load on page 2 or later appends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spComment.onFinishFreshAndLoad();
                                    commentPage++;
                                    loadComments(true);
                                }
                            }, 500);
                        }
                    });
                    spComment.setHeader(new DefaultHeader(getActivity()));
                    spComment.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));

                    // First load: commentPage is still 1, so the list is replaced.
                    loadComments(true);

                }
            }
        }, this);
    }


    /**
     * refresh=true comes from the pull gestures and the first load; refresh=false comes from
     * posting or liking. Only refresh loads update lastComments.
     */
    private void loadComments(final boolean refresh) {
        CommentApi.getCommentList(videoId, commentPage + "", new ResultCallback<BaseResponse<List<CommentListEntity>>>() {
            @Override
            public void onDataSuccess(BaseResponse<List<CommentListEntity>> result) {
                if (refresh) {
                    lastComments = result.data;
                }
                // On page 1 the list is replaced for either flag; only later pages reach the
                // append or reload branches.
                if (commentPage == 1) {  // 刷新
                    comments = result.data;
                } else if (refresh) {   // 加载更多
                    comments.addAll(result.data);
                } else {    // 发表评论后重新加载当前页
                    // This loop drops the last lastComments.size() entries before the same page is
                    // appended again. Example: 25 entries and a last page of 5. With i from 4 down
                    // to 0, each pass removes index size-i-1, which is index 20 every time, so
                    // entries 20 to 24 go. The fresh page then refills the tail.
                    for (int i = lastComments.size() - 1; i >= 0; i--) {
                        if (comments.size() > 0)
                            comments.remove(comments.size() - i - 1);
                    }
                    comments.addAll(result.data);
                }
                commentAdapter.setNewData(comments);
                commentAdapter.notifyDataSetChanged();
                // After a later-page load with no reply id, scrolling stops here. Otherwise the
                // list is scanned for the top-level comment whose id matches replyCommentId, and
                // the view scrolls to i+1 because of the header row.
                if (EmptyUtils.isEmpty(replyCommentId) && commentPage != 1) return;
                for (int i = 0; i < comments.size(); i++) {
                    if (("" + comments.get(i).getComment().get(0).getId()).equals(replyCommentId)) {
                        rvCommentList.smoothScrollToPosition(i + 1);
                        break;
                    }
                }
            }

            @Override
            public void showError(ApiException e) {
                // A failed load steps the page back, so the next pull-up asks for the same page
                // again (page 1 after a failed first load). A failed reload in place never raised it.
                if (refresh) commentPage--;
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClickEvent event) {//点击回复的回调
        if (event.isOnClick()) {
            replyTargetId = "" + event.getPid();
            replyCommentId = "" + event.getCommentId();
            replyUid = "" + event.getReplyUid();
            replyNickName = event.getNickName();
            mEditComment.setHint("回复 " + replyNickName);
            mEditComment.setCursorVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CounterState event) {//点击加载更多回复的回调
        if (event.isLoadMore()) {
            LogUtils2.e(event.getPosition());
            CommentApi.getMoreComments("" + event.getCommentId(), "" + comments.get(event.getPosition() - 1).getPage(),
                    new ResultCallback<BaseResponse<List<CommentEntity>>>() {
                        @Override
                        public void onDataSuccess(BaseResponse<List<CommentEntity>> result) {
                            // While the group is on its first page, the entry at index 3 of its
                            // replies is removed before the fetched replies are appended.
                            if (comments.get(event.getPosition() - 1).getPage() == 1) {
                                comments.get(event.getPosition() - 1).getComment().remove(3);
                            }
                            if (EmptyUtils.isNotEmpty(result.data)) {
                                comments.get(event.getPosition() - 1).getComment().addAll(result.data);
                            }
                            // mClick is set true when the response is empty or holds fewer than 10
                            // replies. For example, 7 gives true and exactly 10 gives false.
                            if (EmptyUtils.isEmpty(result.data) || result.data.size() < 10) {
                                comments.get(event.getPosition() - 1).setmClick(true);
                            } else {
                                comments.get(event.getPosition() - 1).setmClick(false);
                            }
                            // The group's page advances after every successful call, even one that
                            // returned nothing.
                            comments.get(event.getPosition() - 1).setPage(comments.get(event.getPosition() - 1).getPage() + 1);
                            commentAdapter.setNewData(comments);
                        }

                        @Override
                        public void showError(ApiException e) {
                            // A failed call sets mClick true but leaves the page counter
                            // unchanged.
                            comments.get(event.getPosition() - 1).setmClick(true);
                            commentAdapter.setNewData(comments);
                        }
                    }, this);
        }

    }

    @OnClick({R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                sendComment();
                break;
        }
    }


    private void sendComment() {
        // Both checks return before the keyboard is hidden or anything is sent: first a user who
        // is not logged in, then text that is empty after trimming.
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.showGoLoginDialog(getActivity());
            return;
        }
        String message = mEditComment.getText().toString().trim();
        if (EmptyUtils.isEmpty(message)) {
            ToastUtils.showToast("输入内容不能为空");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and hiding the keyboard needs
        // its window token.
        View decorView = getActivity().getWindow().peekDecorView();
        if (null != decorView) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        CommentApi.addComment(videoId, message, replyTargetId, replyUid, replyCommentId, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> result) {
                loadComments(false);
                mEditComment.setText("");
            }
        }, this);
    }


    private void collectVideo() {
        // Neither toggle flips isCollected locally. Each one asks the server again through
        // refreshCollectState, so the icon follows the stored state.
        CollectApi.collectArticle(videoId, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> result) {
                refreshCollectState();
            }
        }, this);
    }

    private void cancelCollect() {
        CollectApi.cancelCollectArticle(videoId, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> result) {
                refreshCollectState();
            }
        }, this);
    }


    private void refreshCollectState() {
        // The value "1" counts as collected and any other value as not collected. A failed query
        // also counts as not collected and shows the default icon. The getActivity checks avoid
        // reading resources after the fragment is detached.
        CollectApi.isCollectArticle(videoId, new ResultCallback<BaseResponse<IsCollectEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<IsCollectEntity> result) {
                if (EmptyUtils.isNotEmpty(getActivity())) {
                    if (result.data.getValue().equals("1")) {
                        isCollected = true;
                        collectIcon.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collect_success));
                    } else {
                        isCollected = false;
                        collectIcon.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collection_btn));
                    }
                }
            }

            @Override
            public void showError(ApiException e) {
                super.showError(e);
                isCollected = false;
                if (EmptyUtils.isNotEmpty(getActivity())) {
                    collectIcon.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collection_btn));
                }
            }
        }, this);
    }
}
