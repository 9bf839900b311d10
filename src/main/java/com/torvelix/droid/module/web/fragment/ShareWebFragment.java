/*
 * Shows the web page from a WebEntity with a share panel, and shares a picture of the whole page
 * to QQ, Qzone, WeChat or WeChat Circle. onCreate sets up the status bar, reads the entity, asks
 * for storage permission and turns on whole-page drawing. initView then loads the panel
 * animations, wires the title bar and loads the page. Tapping a panel item draws the page into a
 * Bitmap, cached in shareBitmap, and passes it to a ShareAction. Results only reach shareListener,
 * which logs them.
 */
package com.torvelix.droid.module.web.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.model.entity.WebEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareWebFragment extends BaseTitleFragment {


  @Bind(R.id.wv_url)
  WebView mWvUrl;
  @Bind(R.id.rl_visable)
  RelativeLayout mRlVisable;

  /**
   * Request code sent with the storage permission request, so the permission result can be matched
   * to it.
   */
  private static final int REQUEST_STORAGE_PERMISSION = 200;
  private WebEntity webEntity;
  private Animation animationIn;
  private Animation animationOut;
  /**
   * Set to false when the out animation starts and back to true when it ends.
   */
  private boolean panelReady = true;
  /**
   * Filled by the first successful capture and then reused by every later share. It stays null
   * while the page measures zero in either direction.
   */
  private Bitmap shareBitmap;
  /**
   * Each share result is only logged here. Nothing is shown to the user.
   */
  private UMShareListener shareListener = new UMShareListener() {
    /**
     * @descrption 分享开始的回调
     * @param plat 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA plat) {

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

  /**
   * Stores the entity under "webview", the key onCreate reads back.
   */
  public static ShareWebFragment newInstance(WebEntity webEntity) {
    final Bundle args = new Bundle();
    args.putSerializable("webview", webEntity);
    final ShareWebFragment fragment = new ShareWebFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarTranslucent(false);
    // On Flyme the navigation bar is made translucent and the status bar icons are set dark
    // through the ROM's own call.
    if (RomUtils.getRomType().equals("sys_flyme")) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
    } else {
      // Up to API 22 the translucent status flag is cleared so the window paints its own bar
      // background. Only API 21 and 22 can also set the dark grey color rgb(64,64,64).
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          window.setStatusBarColor(Color.rgb(64, 64, 64));
        }

      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23 the light status bar flag makes the icons dark on the system's bar. MIUI is
        // also given its own dark mode call.
        getActivity().getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (RomUtils.getRomType().equals("sys_miui")) {
          RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
        }
      }
    }
    if (EmptyUtils.isEmpty(getArguments())) {
      popFragment();
    }
    // The stored value is read back with the same "webview" key and cast to WebEntity.
    webEntity = (WebEntity) getArguments().getSerializable("webview");
    // 需要申请内存读写权限（SDK大于22时）
    requestStoragePermission();
    // 允许WebView绘制整个页面，便于截图
    enableWebViewDraw();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_share_webview;
  }


  @Override
  protected void initView(View view) {
    super.initView(view);

    animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_push_in);
    animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_push_out);

    // The in animation's listener does nothing. The panel is already visible before this animation
    // starts.
    animationIn.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    animationOut.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The panel is hidden at the very start of the out animation.
        mRlVisable.setVisibility(View.GONE);
        panelReady = false;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        panelReady = true;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    //标题
    setTitleText(webEntity.getTitle()).setLeftClick(new View.OnClickListener() {
      // Back first steps through the WebView's history and only pops the fragment when there is
      // nothing to go back to.
      @Override
      public void onClick(View v) {
        if (mWvUrl != null && mWvUrl.canGoBack()) {
          mWvUrl.goBack();
        } else {
          popFragment();
        }
      }
    }).setRightImage(R.drawable.icon_record_share, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The panel is shown only when it is hidden, so repeated taps don't restart the in
        // animation.
        if (mRlVisable.getVisibility() != View.VISIBLE) {
          mRlVisable.setVisibility(View.VISIBLE);
          mRlVisable.startAnimation(animationIn);
        }
      }
    });
    setupWebView();
    // The suffix goes straight after the entity URL. For example "a/b" becomes "a/b/is_qr/1", and
    // "a/b/" becomes "a/b//is_qr/1".
    mWvUrl.loadUrl(webEntity.getUrl() + "/is_qr/1");
  }

  /**
   * Runtime permission is only needed above API 22. The request is asynchronous, so onCreate
   * carries on without waiting for the user's answer.
   */
  private void requestStoragePermission() {
    // SDK版本大于22时需要动态申请内存读写权限
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (ContextCompat.checkSelfPermission(getActivity(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_STORAGE_PERMISSION);
      }
    }
  }

  /**
   * This must take effect before a WebView is created. onCreate runs before this fragment's view
   * exists, so the later capture can draw the full page and not just the part on screen.
   */
  private void enableWebViewDraw() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      WebView.enableSlowWholeDocumentDraw();
    }
  }

  private void setupWebView() {
    //设置webview的各种属性
    WebSettings webSettings = mWvUrl.getSettings();
    webSettings.setJavaScriptEnabled(true);//支持javascript
    webSettings.setSupportZoom(true);//支持缩放
    webSettings.setAllowFileAccess(true);//允许访问文件
    webSettings.setUseWideViewPort(true);//将图片调整到适合webview大小
    webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
    webSettings.setDomStorageEnabled(true);
    // The app marker is added to the default user agent, so the page can tell it is running inside
    // this app.
    String ua = webSettings.getUserAgentString() + "(MDAPP|PAOTUI)";
    webSettings.setUserAgentString(ua);
    mWvUrl.requestFocusFromTouch();
    // Images load automatically from KitKat on. Below that, automatic image loading is turned off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mWvUrl.getSettings().setLoadsImagesAutomatically(true);
    } else {
      mWvUrl.getSettings().setLoadsImagesAutomatically(false);
    }
    mWvUrl.setWebViewClient(new WebViewClient() {
      // Returning true stops every navigation, so link taps leave the current page in place.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拦截所有跳转，不加载新页面
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

      }
    });
  }

  // 将整个网页截取为图片
  private void captureWebViewBitmap() {
    // The page is captured only when nothing is cached yet. Later taps reuse the first bitmap even
    // if the page has changed since.
    if (EmptyUtils.isEmpty(shareBitmap)) {
      Picture picture = mWvUrl.capturePicture();
      int width = picture.getWidth();
      int height = picture.getHeight();
      // createBitmap refuses zero sizes. With an empty picture, shareBitmap stays null and the
      // share method then returns without doing anything. ARGB_8888 uses 4 bytes per pixel, so a
      // 1080×5000 page needs about 21.6 MB.
      if (width > 0 && height > 0) {
        shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        picture.draw(canvas);
      }
    }
  }

  //普通指定SHARE_MEDIA分享
  public void shareToQQ() {
    // All four share methods are the same apart from the platform. Each one returns silently when
    // there is no capture yet.
    if (EmptyUtils.isEmpty(shareBitmap)) return;
    /*实例化分享对象*/
    ShareAction shareAction = new ShareAction(getActivity());
    UMImage image = new UMImage(getActivity(), shareBitmap);
    //设置分享平台类型
    shareAction.setPlatform(SHARE_MEDIA.QQ);
    //关联需要分享的内容
    shareAction.withMedia(image);
    shareAction.setCallback(shareListener);
    //开始分享
    shareAction.share();
  }

  public void shareToQzone() {
    if (EmptyUtils.isEmpty(shareBitmap)) return;
    /*实例化分享对象*/
    ShareAction shareAction = new ShareAction(getActivity());
    UMImage image = new UMImage(getActivity(), shareBitmap);
    shareAction.setPlatform(SHARE_MEDIA.QZONE);
    shareAction.withMedia(image);
    shareAction.setCallback(shareListener);
    shareAction.share();
  }

  public void shareToWeChat() {
    if (EmptyUtils.isEmpty(shareBitmap)) return;
    /*实例化分享对象*/
    ShareAction shareAction = new ShareAction(getActivity());
    UMImage image = new UMImage(getActivity(), shareBitmap);
    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
    shareAction.withMedia(image);
    shareAction.setCallback(shareListener);
    shareAction.share();
  }

  public void shareToWeChatCircle() {
    if (EmptyUtils.isEmpty(shareBitmap)) return;
    /*实例化分享对象*/
    ShareAction shareAction = new ShareAction(getActivity());
    UMImage image = new UMImage(getActivity(), shareBitmap);
    shareAction.withMedia(image);
    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
    shareAction.setCallback(shareListener);
    shareAction.share();
  }

  /**
   * A tap on the panel background or on iv_go_back starts the out animation. The four share items
   * each capture the page first, then share it once it is captured.
   */
  @OnClick({R.id.iv_go_back, R.id.rl_visable, R.id.ll_friend_share, R.id.ll_wenxin, R.id.ll_friend, R.id.ll_qq})
  public void onViewClicked(View view) {
    // The capture always runs before the share call, so the very first tap on an item already has
    // a bitmap to send. Both iv_go_back and the panel background close the panel with the out
    // animation.
    switch (view.getId()) {
      case R.id.iv_go_back:
        if (mRlVisable.getVisibility() == View.VISIBLE) {
          mRlVisable.startAnimation(animationOut);
        }
        break;
      case R.id.ll_friend_share:
        captureWebViewBitmap();
        shareToWeChatCircle();
        break;
      case R.id.ll_wenxin:
        captureWebViewBitmap();
        shareToWeChat();
        break;
      case R.id.ll_qq:
        captureWebViewBitmap();
        shareToQQ();
        break;
      case R.id.ll_friend:
        captureWebViewBitmap();
        shareToQzone();
        break;
      case R.id.rl_visable:
        if (mRlVisable.getVisibility() == View.VISIBLE) {
          mRlVisable.startAnimation(animationOut);
        }
        break;
    }
  }
}
