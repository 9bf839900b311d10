/*
 * Hosts a page from the app's wap host in a WebView and lets the user save an image from it with a
 * long press. initView configures the WebView in initWebSettings, then loads the page. The client
 * keeps each navigation inside the view and turns image loading back on when a page finishes. A
 * long press on an image asks for confirmation, then hands its URL to downloadImage, which fetches
 * the bitmap with OkGo and inserts it into the device's image store.
 */
package com.torvelix.droid.module.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.lx.box.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.model.entity.WebEntity;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class WebEatFragment extends BaseLoadingFragment {
    @Bind(R.id.wv_url)
    WebView mWvUrl;

    private WebEntity entity;

    /**
     * Puts the entity under the "webview" key of the arguments bundle, which the fragment keeps
     * when it is re-created; putSerializable needs WebEntity to be Serializable.
     */
    public static WebEatFragment newInstance(WebEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable("webview", entity);

        WebEatFragment fragment = new WebEatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eat_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initWebSettings();
        // The URL is the configured host followed directly by "wap/generate". Nothing here inserts
        // a slash, so the host value must end with one.
        mWvUrl.loadUrl(AppConfig.getWapHost() + "wap/generate");
    }

    /**
     * 初始化webView设置
     */
    private void initWebSettings() {
        WebSettings webSettings = mWvUrl.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // The suffix is appended to the default agent string, so pages can tell they run in this
        // app while still seeing the stock agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP|PAOTUI)");
        // From KitKat on, images load with the page. On older versions automatic image loading is
        // switched off until the page has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWvUrl.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWvUrl.getSettings().setLoadsImagesAutomatically(false);
        }
        mWvUrl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with the pre-KitKat branch above: images held back during loading are
                // enabled once the page is done. On KitKat and later the flag is already true, so
                // nothing changes here.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        });

        mWvUrl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For image hits, getExtra holds the image URL. For other hit types the dialog
                // below is skipped, and the value is only logged.
                final WebView.HitTestResult hitTestResult = mWvUrl.getHitTestResult();
                final String imageUrl = hitTestResult.getExtra();
                LogUtils2.e(imageUrl);
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadImage(imageUrl);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.create().show();
                }

                // Returning true consumes the long press on every hit type, so the WebView's own
                // long-press handling does not run.
                return true;
            }
        });


        mWvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView.HitTestResult hitTestResult = mWvUrl.getHitTestResult();
                LogUtils2.e(hitTestResult.getExtra());     //得到图片链接
            }

        });

    }

    /**
     * 使用okgo下载图片
     */
    private void downloadImage(final String imageUrl) {

        // The request is tagged with this fragment, so requests sharing that tag can be cancelled
        // together through OkGo.
        OkGo.get(imageUrl)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            // OkGo calls this only after the response body has been decoded into a
                            // bitmap.
                            saveBitmap(bitmap, call, response);
                    }
                    public void saveBitmap(Bitmap bitmap, Call call, Response response){
                        // The bitmap is written to the shared image store with a fixed title and
                        // description. getActivity() is called when the download ends, so the
                        // fragment must still be attached then.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "title", "description");
                        // Asks the media scanner to index the file at the fixed path given here.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/Boohee/image.jpg"))));
                    }
                });
    }

}
