/*
 * Shows a paged list of posts for one page id, loaded through BbsArticleRequest into the posts
 * list that backs NewPostAdapter. A SpringView pull-down resets the page to 1 and a pull-up
 * advances it, each after a 500 ms delay, and both call loadPage, which replaces the list for page
 * 1 and appends otherwise. Item taps open the post view, image taps open a photo browser, and
 * EventBus events scroll to the top or remove a deleted post. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy, and the scroll listener posts SwitchState whenever the
 * back-to-top flag flips.
 */
package com.torvelix.droid.module.community.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.BbsArticleRequest;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.event.StringBean;
import com.torvelix.droid.event.SwitchState;
import com.torvelix.droid.event.VisibilityState;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.NewPostEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.tab.adapter.NewPostAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 帖子列表fragment
* 主要功能
* 1.点击条目跳转到详情页
* 2.点击条目中的图片查看大图
* 3.刷新和加载更多（分页）
*
* */


public class PostInformationFragment extends BaseLoadingFragment
{

    /**
     * The page id travels in the arguments under "page_id"; initView reads it back, and without
     * arguments pageId stays 0.
     */
    public static PostInformationFragment newInstance(int pageId)
    {
        Bundle args = new Bundle();
        PostInformationFragment fragment = new PostInformationFragment();
        args.putInt("page_id", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rv_information)
    RecyclerView mRvInformation;

    @Bind(R.id.sp_comment)
    SpringView mSpComment;

    /**
     * Built over posts in initViews; loadPage and the delete handler push posts back in through
     * setNewData, because loadPage may swap in a new list object for page 1.
     */
    private NewPostAdapter adapter;
    //数据
    private List<NewPostEntity> posts=new ArrayList<NewPostEntity>();
    private Handler handler = new Handler();
    private int scrollState = 0;//滑动状态
    /**
     * Starts at 1; refresh resets it to 1 and load-more increments it before loading, so the first
     * pull-up requests page 2.
     */
    private int page=1;//页数
    private int pageId =0;
    /**
     * Recomputed from the last visible position whenever the scroll state changes.
     */
    private boolean showBackToTop;//是否显示返回顶层

    @Override
    protected int getLayoutId()
    {
        return R.layout.post_fragment_tab_information;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate so the subscriber methods stop receiving events
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        // Drops anything still queued on the handler field.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        showLoading(false);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            pageId =getArguments().getInt("page_id");
        }

        initViews();
    }

    private void initViews() {
        //初始化主要内容（recycle+adapter+点击）
        adapter = new NewPostAdapter(posts);
        //以下三行代码作为RecycleView使用
        mRvInformation.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvInformation.setHasFixedSize(true);
        mRvInformation.setAdapter(adapter);
        //单独条目点击事件的监听（条目中的控件点击）
        mRvInformation.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final String[] img_list = ((NewPostEntity) adapter.getData().get(position)).getImg_list();
                // Opens the post view with the tapped post's id and its full image list.
                Navigator.startPostShow(getActivity(),""+posts.get(position).getId(),img_list);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                //adapter中的view点击事件
                final NewPostEntity entity = (NewPostEntity) adapter.getData().get(position);
                final String[] img_list = entity.getImg_list();
                // Image views map to indexes: one and four open at image 0, two and five at image
                // 1, six at image 2. When a post has more than three images the browser gets only
                // the first three, so five urls become urls 0 to 2.
                switch (view.getId()) {

                    case R.id.iv_post_one:
                        if (img_list.length>3){
                            Navigator.startPhotoBrowser(getActivity(), truncateImages(img_list), entity.getImg_list()[0]);
                        }else {
                            Navigator.startPhotoBrowser(getActivity(), img_list, entity.getImg_list()[0]);
                        }
                        break;
                    case R.id.iv_post_two:
                        if (img_list.length>3){
                            Navigator.startPhotoBrowser(getActivity(), truncateImages(img_list), entity.getImg_list()[1]);
                        }else {
                            Navigator.startPhotoBrowser(getActivity(), img_list, entity.getImg_list()[1]);
                        }
                        break;
                    case R.id.iv_post_four:
                        if (img_list.length>3){
                            Navigator.startPhotoBrowser(getActivity(), truncateImages(img_list), entity.getImg_list()[0]);
                        }else {
                            Navigator.startPhotoBrowser(getActivity(), img_list, entity.getImg_list()[0]);
                        }
                        break;
                    case R.id.iv_post_five:
                        if (img_list.length>3){
                            Navigator.startPhotoBrowser(getActivity(), truncateImages(img_list), entity.getImg_list()[1]);
                        }else {
                            Navigator.startPhotoBrowser(getActivity(), img_list, entity.getImg_list()[1]);
                        }
                        break;
                    case R.id.iv_post_six:
                        if (img_list.length>3){
                            Navigator.startPhotoBrowser(getActivity(), truncateImages(img_list), entity.getImg_list()[2]);
                        }else {
                            Navigator.startPhotoBrowser(getActivity(), img_list, entity.getImg_list()[2]);
                        }
                        break;
                }
            }
        });

        //滑动监听
        mRvInformation.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = mRvInformation.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager)
                {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    boolean lastShowBackToTop = showBackToTop;
                    // Counts items up to the last visible one: position 8 gives 9, so false;
                    // position 9 gives 10, so true. SwitchState is posted only when this value
                    // changes, not on every scroll event.
                    showBackToTop = lastItemPosition + 1 >= 10;
                    if (showBackToTop != lastShowBackToTop)
                    {
                        EventBus.getDefault().post(new SwitchState(showBackToTop));
                    }
                    if (scrollState == 0 && firstItemPosition == 0)
                    {

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        //上下刷新
        mSpComment.setType(SpringView.Type.FOLLOW);
        mSpComment.setHeader(new DefaultHeader(getActivity()));
        mSpComment.setFooter(new DefaultFooter(getActivity()));
        mSpComment.setListener(new SpringView.OnFreshListener()
        {
            @Override
            public void onRefresh()
            {
                //刷新
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Closes the header animation first, then resets to page 1 and reloads, so
                        // the list is replaced rather than appended.
                        mSpComment.onFinishFreshAndLoad();
                        page=1;
                        loadPage(page+"");
                    }
                }, 500);
            }

            @Override
            public void onLoadmore()
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mSpComment.onFinishFreshAndLoad();
                        // The page advances before the request, and the response for any page
                        // other than "1" is appended to posts.
                        page++;
                        loadPage(page+"");
                    }
                }, 500);
            }
        });

        // Posted so callFresh runs after this setup returns, which triggers onRefresh and with it
        // the first page load.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                mSpComment.callFresh();
            }
        });

    }

    //回到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibilityState event) {

        // Scrolls back to the first item when the event reports visible; any other value does
        // nothing.
        if (event.isVisible()) {
            mRvInformation.smoothScrollToPosition(0);
        }
    }

    //删除post帖子
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringBean event) {

        // Scans every post and keeps the index of the last one whose id equals the event value;
        // only that single entry is removed, and no match leaves the list untouched.
        int index=-1;
        for (int i = 0; i <posts.size() ; i++) {
            if (posts.get(i).getId().equals(event.getValue())){
                index=i;
            }
        }
        if (index!=-1){
            posts.remove(index);
            adapter.setNewData(posts);
        }
    }

    //加载数据
    private void loadPage(final String pageStr) {
        BbsArticleRequest.loadArticleList(pageId, pageStr, new ResultCallback<BaseResponse<List<NewPostEntity>>>()
        {
            @Override
            public void onDataSuccess(BaseResponse<List<NewPostEntity>> postEntityBaseResponse) {
                // Page "1" replaces posts with the response list, discarding earlier pages; any
                // other page appends to the current list.
                if (pageStr.equals("1")){
                    posts=postEntityBaseResponse.data;
                }else {
                    posts.addAll(postEntityBaseResponse.data);
                }
                adapter.setNewData(posts);

            }
        }, this);
    }


    /**
     * Re-posts the current back-to-top flag without waiting for a scroll change, so a listener can
     * resync with this fragment's state.
     */
    public void notifyScrollState()
    {
        EventBus.getDefault().post(new SwitchState(showBackToTop));
    }

    //只保留前三张图片
    public static String[] truncateImages(String[] original) {
        // Copies elements 0 to 2 into a new array; the original needs at least three entries,
        // which both call sites guarantee by calling this only when there are more than three.
        String[] result = new String[3];
        System.arraycopy(original, 0, result, 0, 3);
        return result;
    }
}
