/*
 * Shows one article in a bridged web view and shares it to four social targets. The InforWebEntity
 * given to newInstance travels through the arguments bundle and is read back in onCreate. It then
 * supplies the URL loaded in initView, and the URL, title and summary used by every share.
 * ShareBridge, built with this fragment as its PageListener, is installed as the page's JavaScript
 * interface. Each share method builds the same web card with the app logo, differs only in
 * platform, and reports to one logging listener. The loading animation is hidden once a page
 * finishes.
 */
package com.torvelix.droid.module.tab.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.blankj.utilcode.util.EmptyUtils;
import com.lx.box.R;
import com.torvelix.droid.api.ShareBridge;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.dsbridge.DWebView;
import com.torvelix.droid.dsbridge.PageListener;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.mingle.widget.LoadingView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 文章WebView详情页面
 */
public class InforWebFragment extends BaseLoadingFragment implements PageListener {

	@Bind(R.id.wv_url)
	DWebView webView;
	@Bind(R.id.loadView)
	LoadingView mloadView;
	private InforWebEntity entity;

	/**
	 * This listener only logs: start does nothing, while success, error and cancel write the
	 * platform to the log, with the error message added when one is present.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			LogUtils2.e("plat", "platform" + platform);
		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			LogUtils2.e(platform);
			if (t != null) {
				LogUtils2.e("throw", "throw:" + t.getMessage());
			}
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			LogUtils2.e("platform", "" + platform);
		}
	};

	public static InforWebFragment newInstance(InforWebEntity entity) {
		Bundle args = new Bundle();
		// The entity is stored as a Serializable under "webview_info", so InforWebEntity must
		// implement Serializable to go into the bundle.
		args.putSerializable("webview_info", entity);
		InforWebFragment fragment = new InforWebFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// API 22 and below get an opaque dark grey bar. API 23 and above get dark icons, with the
		// extra MIUI and Flyme calls made only there.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Window window = getActivity().getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制状态栏背景
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(Color.rgb(64, 64, 64));
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			//部分MIUI  设置透明状态栏
			if (RomUtils.getRomType().equals("sys_miui")) {
				RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
			}
			//flyme 开启透明状态栏
			if (RomUtils.getRomType().equals("sys_flyme")) {
				RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
			}
		}
		if (EmptyUtils.isEmpty(getArguments())) {
			popFragment();
		}
		// The entity must be read here, before initView, which dereferences it for the URL.
		entity = (InforWebEntity) getArguments().getSerializable("webview_info");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.infor_fragment_webview;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mloadView.setLoadingText("加载中...");
		// freeFall starts the loading animation, which stays visible until onPageFinished hides
		// it.
		mloadView.freeFall();
		// The bridge is set before loadUrl is called.
		webView.setJavascriptInterface(new ShareBridge(this));
		webView.loadUrl(entity.getInforEntity().getUrl());
		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setAllowFileAccess(false);
		websettings.setUseWideViewPort(true);
		websettings.setLoadWithOverviewMode(true);
		websettings.setDomStorageEnabled(true);//开启DOM存储
		// The fixed marker is appended directly after the default user agent, so every request
		// from this view carries both.
		String ua = websettings.getUserAgentString();
		String newUa = ua + "(MDAPP|PAOTUI)";
		websettings.setUserAgentString(newUa);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The null check guards against the callback arriving after unbind has set
				// mloadView to null.
				if (EmptyUtils.isNotEmpty(mloadView)) {
					mloadView.setVisibility(View.INVISIBLE);//隐藏但保留占位
				}
			}
		});
	}

	@Override
	public void shareToQQ() {
		// The web card takes the article's link and title, the app logo as thumbnail and the
		// summary as description, and is shared to QQ with the common listener.
		UMImage image = new UMImage(getActivity(), R.drawable.app_logo);
		ShareAction share = new ShareAction(getActivity());
		UMWeb web = new UMWeb(entity.getInforEntity().getUrl());
		web.setTitle(entity.getInforEntity().getTitle());//标题
		web.setThumb(image);//缩略图
		web.setDescription(entity.getInforEntity().getSmalltext());//描述
		//设置分享内容
		share.setPlatform(SHARE_MEDIA.QQ);
		share.withMedia(web);
		share.setCallback(shareListener);
		share.share();
	}

	@Override
	public void shareToQzone() {
		LogUtils2.e("zoneF");
		UMImage image = new UMImage(getActivity(), R.drawable.app_logo);
		ShareAction share = new ShareAction(getActivity());
		UMWeb web = new UMWeb(entity.getInforEntity().getUrl());
		web.setTitle(entity.getInforEntity().getTitle());//标题
		web.setThumb(image);//缩略图
		web.setDescription(entity.getInforEntity().getSmalltext());//描述
		//设置分享内容
		share.setPlatform(SHARE_MEDIA.QZONE);
		share.withMedia(web);
		share.setCallback(shareListener);
		share.share();
	}

	@Override
	public void shareToWeixin() {
		UMImage image = new UMImage(getActivity(), R.drawable.app_logo);
		ShareAction share = new ShareAction(getActivity());
		UMWeb web = new UMWeb(entity.getInforEntity().getUrl());
		web.setTitle(entity.getInforEntity().getTitle());//标题
		web.setThumb(image);//缩略图
		web.setDescription(entity.getInforEntity().getSmalltext());//描述
		//设置分享内容
		share.setPlatform(SHARE_MEDIA.WEIXIN);
		share.withMedia(web);
		share.setCallback(shareListener);
		share.share();
	}

	@Override
	public void shareToWeixinCircle() {
		UMImage image = new UMImage(getActivity(), R.drawable.app_logo);
		ShareAction share = new ShareAction(getActivity());
		UMWeb web = new UMWeb(entity.getInforEntity().getUrl());
		web.setTitle(entity.getInforEntity().getTitle());//标题
		web.setThumb(image);//缩略图
		web.setDescription(entity.getInforEntity().getSmalltext());//描述
		//设置分享内容
		share.withMedia(web);
		share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		share.setCallback(shareListener);
		share.share();
	}
}
