/*
 * Shows the detail screen for one article. The factory stores the article id in the fragment
 * arguments, initArguments reads it back and calls loadDetails, and the request callback fills the
 * title, writer, look, HTML body and header image views. onCreate sets the status bar style
 * according to API level and ROM type. initView sets the screen title and makes the left button
 * finish the host activity. The callback writes into fields bound by the matching ViewBinder, so
 * they must be bound when the response arrives.
 */
package com.torvelix.droid.module.tab.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bumptech.glide.Glide;
import com.lx.box.R;
import com.torvelix.droid.api.AppArticleRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.DetailsEntity;
import com.torvelix.droid.widget.HtmlTextView;

public class InformationDetailsFragment extends BaseTitleFragment {
    @Bind(R.id.iv_infor_icon)
    ImageView mIvInforIcon;
    @Bind(R.id.tv_infor_title)
    TextView mTvInforTitle;
    @Bind(R.id.tv_send_person)
    TextView mTvSendPerson;
    @Bind(R.id.tv_look)
    TextView mTvLook;
    @Bind(R.id.tv_neirong)
    HtmlTextView mTvNeirong;
    private String detailsId;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public static InformationDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        // The id is stored under "id", the same key that initArguments reads back.
        args.putString("id", id);
        InformationDetailsFragment infoDetailsFragment = new InformationDetailsFragment();
        infoDetailsFragment.setArguments(args);
        return infoDetailsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_details;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("资讯详情").setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        // API 22 及以下：由窗口绘制状态栏背景，并设为深灰色
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            // Clearing the translucent flag and adding the system-bar-background flag are both
            // required for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 及以上：浅色状态栏（深色图标），并适配 MIUI / Flyme
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The two vendor checks are independent. On a ROM that matches neither string, only
            // the standard light-status-bar flag above applies.
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Without arguments there is no id to load, so the host activity is closed instead of
        // showing an empty screen.
        if (arguments != null) {
            detailsId = arguments.getString("id");
            // The request starts here, as soon as the arguments are handed over, not from
            // initView.
            loadDetails(detailsId);
        } else {
            getActivity().finish();
        }
    }

    private void loadDetails(String id) {
        AppArticleRequest.getArticleDetail(id, new ResultCallback<BaseResponse<DetailsEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<DetailsEntity> baseResponse) {
                // The image loader singleton is configured again on every successful response,
                // using defaults built from the host activity.
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
                mTvNeirong.setHtml(baseResponse.data.getNewText(),false);
                // Making the body clickable and giving it LinkMovementMethod lets links inside the
                // rendered HTML respond to taps.
                mTvNeirong.setClickable(true);
                mTvNeirong.setMovementMethod(LinkMovementMethod.getInstance());
                mTvSendPerson.setText(baseResponse.data.getWriter());
                mTvLook.setText(baseResponse.data.getLook());
                mTvInforTitle.setText(baseResponse.data.getTitle());

                // Glide shows buy_item_bg while the picture loads, and again if loading fails.
                Glide.with(getActivity()).load(baseResponse.data.getPic()).placeholder(R
                        .drawable.buy_item_bg).error(R.drawable.buy_item_bg).into(mIvInforIcon);
            }
        }, this);
    }
}
