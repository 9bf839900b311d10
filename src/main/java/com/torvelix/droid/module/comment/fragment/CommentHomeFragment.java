/*
 * Hosts an article screen with two tabs, the article page and its comment list, plus a bottom bar
 * for writing comments and for adding or removing the article from the user's collection. The
 * article entity arrives as a serialized argument, and initView uses it to build both tab
 * fragments and to ask the server whether the article is collected. The bottom bar switches
 * between a resting mode and an editing mode through setEditMode. Clicks reach onViewClicked,
 * while reply targets arrive as CommentClickEvent posts on EventBus and fill the reply fields that
 * sendComment passes on and clears after a successful send.
 */
package com.torvelix.droid.module.comment.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.CollectApi;
import com.torvelix.droid.api.CommentApi;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.event.CommentClickEvent;
import com.torvelix.droid.event.StatusMessage;
import com.torvelix.droid.keyboard.SimpleTextWatcher;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.model.entity.IsCollectEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.tab.fragment.InforWebFragment;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentHomeFragment extends BaseLoadingFragment {


    /**
     * These fields are package-visible so the view binder can assign them; they are null before
     * binding and after unbind.
     */
    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;
    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.tv_send_msg)
    TextView tvSendMsg;
    @Bind(R.id.tv_comment_neirong)
    TextView mCommentNeirong;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_bottom_edit)
    LinearLayout rlBottomEdit;
    @Bind(R.id.v_meng_bg)
    View vMengBg;
    @Bind(R.id.iv_collection)
    ImageView mIvCollection;

    /**
     * Text of the comment being replied to. It is shown above the input in editing mode when not
     * empty, and it is reset to empty after a send.
     */
    private String commentContent = "";
    /**
     * These three ids start as null, are filled by onMessageEvent and are nulled after a send, so
     * null in all of them means a new top-level comment.
     */
    private String replyToId; //主评论Id
    private String replyUserId;  //该评论回复那个人的userId
    private String replyCommentId;  //评论Id
    private String replyToName; //回复人的名字
    /**
     * Titles pair with tabFragments by index: 0 is the article page and 1 is the comment list,
     * which is why setCurrentTab(1) opens the comments.
     */
    private String[] tabTitles = new String[]{"新闻", "评论"};
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private InforWebEntity inforEntity;
    /**
     * Mirrors the server's last answer from refreshCollectState and decides whether a tap on the
     * collection icon cancels or adds.
     */
    private boolean isCollected;

    /**
     * The key used here must match the one initView reads back.
     */
    public static CommentHomeFragment newInstance(InforWebEntity inforEntity) {
        Bundle args = new Bundle();
        args.putSerializable("webview_info", inforEntity);
        CommentHomeFragment fragment = new CommentHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering CommentClickEvent
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // API 21 and 22 get a fixed dark gray status bar. API 23 and later get dark status bar
        // text through the light-status-bar flag, plus a ROM helper call when RomUtils reports one
        // of the two named ROM types.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //5.0、5.1以下版本 修改statusBar为灰色
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Guards setStatusBarColor, which exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上根据实际情况进行谁变字体为黑色
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("sys_miui")) {
                //把 MIUI 状态栏文字改为深色
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                //把 FLYME 状态栏文字改为深色
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_comment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (EmptyUtils.isEmpty(getArguments())) {
            popFragment();
        }
        // Both tabs and the collect calls use this entity's inner id.
        inforEntity = (InforWebEntity) getArguments().getSerializable("webview_info");
        // Does nothing for a logged-out user (login type 0), which leaves isCollected false and
        // the default icon.
        refreshCollectState();
        tabFragments.add(InforWebFragment.newInstance(inforEntity));
        tabFragments.add(CommentShowFragment.newInstance(inforEntity.getInforEntity().getId()));
        mTlFqaTop.setViewPager(mVpFqaBottom, tabTitles, getActivity(), tabFragments);
        // The cursor stays hidden until setEditMode(false) shows it, so the field looks inactive
        // in resting mode.
        editComment.setCursorVisible(false);
        editComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The send label turns blue while the text has at least one character, counted
                // before trimming, and gray when the text is empty.
                if (EmptyUtils.isNotEmpty(tvSendMsg)) {
                    if (editable.length() > 0) {
                        tvSendMsg.setTextColor(getResources().getColor(R.color.material_blue));
                    } else {
                        tvSendMsg.setTextColor(getResources().getColor(R.color.material_gray_600));
                    }
                }
            }
        });
        mVpFqaBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected tab index (0 article, 1 comments) in the shared UserModel
                // for other code to read.
                UserModel.getInstance().setPageNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick({R.id.iv_go_back, R.id.iv_collection, R.id.rl_comment_nei, R.id.edit_comment, R.id.tv_send_msg, R.id.ll_right, R.id.v_meng_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                getActivity().finish();
                break;
            case R.id.iv_collection:
                // Chooses by the state the server last reported, not by the icon shown.
                if (isCollected) {//取消收藏
                    cancelCollect();
                } else {
                    collectArticle();
                }
                break;
            case R.id.rl_comment_nei:
                // toggleSoftInput flips the keyboard's current visibility rather than forcing it
                // open, and it is called only when the input method reports that it is active.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                setEditMode(false);

                break;
            case R.id.edit_comment:
                setEditMode(false);

                break;
            case R.id.tv_send_msg:
                sendComment();
                break;
            case R.id.ll_right:
                mTlFqaTop.setCurrentTab(1);

                break;
            case R.id.v_meng_bg:
                // Tapping the overlay leaves editing mode: it hides the keyboard through the
                // window token when a decor view exists, then returns to resting mode.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                View decorView = getActivity().getWindow().peekDecorView();
                if (null != decorView) {
                    inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                setEditMode(true);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClickEvent clickEvent) {
        // Fills in the reply target; a successful send clears it again.
        if (clickEvent.isOnClick()) {
            // Appending an empty string turns each value into its string form; for example, a pid
            // of 42 becomes "42".
            replyToId = clickEvent.getPid() + "";
            replyCommentId = clickEvent.getCommentId() + "";
            replyUserId = clickEvent.getReplyUid() + "";
            replyToName = clickEvent.getNickName();
            commentContent = clickEvent.getContent();
            editComment.setHint("回复 " + replyToName);
            setEditMode(false);
        }
    }

    private void sendComment() {
        // Login type 0 means no account, so the user is sent to the account screen and nothing is
        // posted.
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            // Trimmed, so input made only of whitespace counts as empty and shows the toast.
            final String content = editComment.getText().toString().trim();
            if (EmptyUtils.isEmpty(content)) {
                ToastUtils.showToast("输入内容不能为空");
            } else {
                KeyboardUtils.hideSoftInput(getActivity());
                // The bar returns to resting mode before the request finishes, so the field keeps
                // its text until the success callback clears it.
                setEditMode(true);
                // The reply ids are null for a top-level comment and hold the event's values for a
                // reply.
                CommentApi.addComment(inforEntity.getInforEntity().getId(), content,
                        replyToId, replyUserId, replyCommentId, new ResultCallback<BaseResponse<Void>>() {
                            @Override
                            public void onDataSuccess(BaseResponse<Void> data) {
                                // Tells other subscribers a comment was added so they can reload;
                                // the list is then shown by switching to the comment tab. The reply
                                // target is cleared, so the next send is a comment of its own.
                                EventBus.getDefault().post(new StatusMessage(true, replyCommentId));
                                mTlFqaTop.setCurrentTab(1);
                                editComment.setText("");
                                // The chained assignment nulls all three ids; replyToName is only
                                // used to build the hint, which is reset below.
                                replyToId = replyUserId = replyCommentId = null;
                                commentContent = "";
                                editComment.setHint("写评论...");
                            }
                        }, this);
            }
        }

    }

    /**
     * true is resting mode: the overlay, the send label and the quoted text are hidden, and the
     * right-side buttons are shown. false is editing mode: the cursor, the send label and the
     * overlay are shown, and the right-side buttons are hidden.
     */
    private void setEditMode(boolean isSendMsgMode) {
        if (isSendMsgMode) {
            vMengBg.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            tvSendMsg.setVisibility(View.GONE);
            mCommentNeirong.setVisibility(View.GONE);
        } else {
            editComment.setCursorVisible(true);
            llRight.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.VISIBLE);
            // When commentContent is empty, the quoted view keeps its previous visibility, which
            // is hidden after resting mode.
            if (EmptyUtils.isNotEmpty(commentContent)) {
                mCommentNeirong.setVisibility(View.VISIBLE);
                mCommentNeirong.setText(commentContent);
            }
            vMengBg.setVisibility(View.VISIBLE);

        }
    }

    //收藏文章
    private void collectArticle() {
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            // On success the state is fetched again rather than flipped locally, so isCollected
            // and the icon follow what the server reports.
            CollectApi.collectArticle(inforEntity.getInforEntity().getId(), new ResultCallback<BaseResponse<Void>>() {
                @Override
                public void onDataSuccess(BaseResponse<Void> data) {
                    refreshCollectState();
                }

            }, this);
        }

    }

    //取消收藏文章
    private void cancelCollect() {
        if (AccountModel.getInstance().getLoginType() == 0) {
            Navigator.startAccountInfo(getActivity());
        } else {
            CollectApi.cancelCollectArticle(inforEntity.getInforEntity().getId(), new ResultCallback<BaseResponse<Void>>() {
                @Override
                public void onDataSuccess(BaseResponse<Void> data) {
                    refreshCollectState();
                }

            }, this);
        }

    }

    //刷新文章收藏状态
    private void refreshCollectState() {
        if (AccountModel.getInstance().getLoginType() != 0) {
            CollectApi.isCollectArticle(inforEntity.getInforEntity().getId(), new ResultCallback<BaseResponse<IsCollectEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<IsCollectEntity> data) {
                    // The callback may arrive after the fragment has left its activity. With no
                    // activity, resources can't be loaded, so the result is dropped.
                    if (EmptyUtils.isNotEmpty(getActivity()))
                        if (data.data.getValue().equals("1")) {//1表示收藏
                            isCollected = true;
                            mIvCollection.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collect_success));
                        } else {
                            isCollected = false;

                            mIvCollection.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collection_btn));
                        }

                }

                @Override
                public void showError(ApiException ex) {
                    super.showError(ex);
                    if (EmptyUtils.isNotEmpty(getActivity())) {
                        isCollected = false;
                        mIvCollection.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_collection_btn));
                    }
                }
            }, this);
        }

    }
}
