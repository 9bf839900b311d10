/*
 * A full-screen image viewer. It takes a URL array and a starting URL from the intent and shows
 * one zoomable PhotoView per URL in a ViewPager, each loaded by Glide. loadedStates records which
 * pages have finished loading. Selecting a page either starts the rotating spinner in centerView
 * or hides it. The Glide callbacks update centerView only for curPosition, so a background page
 * never changes what the user sees. Tapping a photo closes the screen; the save button writes the
 * current page's bitmap through FileUtils.
 */
package com.torvelix.droid.module.photo.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lx.box.R;
import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.util.FileUtils;
import com.torvelix.droid.util.ToastUtils;

/**
 * 功能:显示图片的详情
 */
public class PhotoBrowserActivity extends BaseAppActivity {


    private TextView photoOrderTv;

    private ViewPager pager;

    private ImageView centerView;// 中间的加载/出错图标

    private ImageView crossView;

    private String curImageUrl = "";
    private String[] imageUrls = new String[0];
    /**
     * Set in onCreate to the start page and then on each page selection. Load callbacks compare
     * against it before touching centerView.
     */
    private int curPosition = -1;
    private ObjectAnimator loadingAnimator;

    /**
     * Entry i holds i once page i's image is ready and -1 otherwise. Example: after page 3 loads,
     * loadedStates[3] == 3; once its view is destroyed, it is -1 again.
     */
    private int[] loadedStates = null;//标记当前索引的图片是否加载完毕

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 从传递的参数中获取图片信息
        imageUrls = getIntent().getStringArrayExtra(Navigator.IMAGE_URLS);
        curImageUrl = getIntent().getStringExtra(Navigator.CURRENT_IMAGE_URL);
        loadedStates = new int[imageUrls.length];//初始化图片加载的状态
        // Needed because new int[] is filled with zeros, and a 0 in slot 0 would read as "page 0
        // loaded", which would hide the spinner before the first image arrives.
        resetLoadStates();//重置加载状态

        /**初始化视图**/
        photoOrderTv = (TextView) findViewById(R.id.photoOrderTv);
        centerView = (ImageView) findViewById(R.id.centerIv);
        crossView = (ImageView) findViewById(R.id.crossIv);
        pager = (ViewPager) findViewById(R.id.pager);
        // A 15dp gap between pages, converted to pixels: with density 2.0 that is 30 px.
        pager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView view = null;
                // A null or empty URL gets no view: nothing is added and null is returned as the
                // page object.
                if (imageUrls[position] != null && !"".equals(imageUrls[position])) {
                    view = new PhotoView(PhotoBrowserActivity.this);
                    view.enable();
                    // Keyed by the pager's id: Glide keeps its request in the plain tag.
                    view.setTag(R.id.pager, position);
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // SIZE_ORIGINAL loads the image at its own size rather than scaling it to the
                    // view, which keeps it sharp when zoomed.
                    Glide.with(PhotoBrowserActivity.this).load(imageUrls[position])
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)// 按原图尺寸加载
                            .fitCenter()
                            .crossFade()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Only the page on screen hides the spinner and shows the error.
                                    if (position == curPosition) {
                                        hideLoading();
                                        showLoadError();
                                    }
                                    // Returning false leaves Glide's normal handling in place, so
                                    // the target still receives the failure.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    markLoaded(position);// 请求成功代表请求肯定已加载完成了
                                    if (position == curPosition) {
                                        hideLoading();
                                    }
                                    // Returning false lets Glide set the drawable on the PhotoView
                                    // as usual.
                                    return false;
                                }
                            })
                            .into(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            finish();
                        }
                    });
                    container.addView(view);
                }
                return view;// 返回创建的这个view
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is discarded here, so the page is marked not loaded. If it is created
                // again, Glide loads it again, and the spinner shows if that page is selected
                // before the load finishes.
                markUnloaded(position);
                container.removeView((View) object);
            }
        });
        // If the starting URL is not in the array, the viewer opens at page 0. Example: urls [a,
        // b, c] with current "b" gives index 1 and the counter "2/3".
        curPosition = getCurrentIndex() == -1 ? 0 : getCurrentIndex();
        pager.setCurrentItem(curPosition);
        if (loadedStates[curPosition] != curPosition) showLoading();
        photoOrderTv.setText(curPosition + 1 + "/" + imageUrls.length);

        // ViewPager切换时更新标题内容
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The loaded check uses the new position before curPosition is updated. After the
                // update, only callbacks for this page affect centerView.
                if (loadedStates[position] != position) {
                    showLoading();
                } else {
                    hideLoading();
                }
                curPosition = position;
                photoOrderTv.setText(position + 1 + "/" + imageUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /***
     * 返回当前显示图片的索引
     */
    private int getCurrentIndex() {
        // Returns the first matching index, so a URL listed twice opens at its first occurrence.
        if (imageUrls == null || curImageUrl == null) return -1;
        int index = -1;
        for (int i = 0; i < imageUrls.length; i++) {
            if (curImageUrl.equals(imageUrls[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void showLoading() {
        centerView.setVisibility(View.VISIBLE);
        centerView.setImageResource(R.drawable.loading);
        // Created once and reused: a full turn every 2000 ms, repeating without end. From API 18
        // on, setAutoCancel makes starting it cancel other animators on the same target and
        // property.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(centerView, "rotation", 0, 360);
            loadingAnimator.setDuration(2000);
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);// 无限循环
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                loadingAnimator.setAutoCancel(true);
            }
        }
        loadingAnimator.start();
    }

    private void hideLoading() {
        stopLoading();
        centerView.setVisibility(View.GONE);
    }

    /**
     * The spinner is stopped before the icon is swapped, so the error image does not keep
     * rotating.
     */
    private void showLoadError() {
        centerView.setVisibility(View.VISIBLE);
        stopLoading();
        centerView.setImageResource(R.drawable.load_error);
    }

    private void stopLoading() {
        // Cancels both the property animator and any view Animation attached to centerView.
        if (loadingAnimator != null) loadingAnimator.cancel();
        if (centerView.getAnimation() != null) {
            centerView.getAnimation().cancel();
        }
    }

    private void markLoaded(int position) {
        loadedStates[position] = position;
    }

    private void markUnloaded(int position) {
        loadedStates[position] = -1;
    }

    private void resetLoadStates() {
        for (int i = 0; i < loadedStates.length; i++) {
            loadedStates[i] = -1;
        }
    }

    private void saveImage() {
        // Each page carries its position, so the lookup finds the page shown. If any step yields
        // null, nothing is saved and no message is shown.
        ViewGroup container = pager;
        if (container != null) {
            PhotoView photoView = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                // Pages are tagged with their position under the R.id.pager key in
                // instantiateItem. Boxing the current item lets equals compare it with that
                // Integer tag.
                if (Integer.valueOf(pager.getCurrentItem()).equals(container.getChildAt(i).getTag(R.id.pager))) {
                    photoView = (PhotoView) container.getChildAt(i);
                }
            }
            if (photoView != null) {
                GlideBitmapDrawable drawable = (GlideBitmapDrawable) photoView.getDrawable();
                if (drawable != null) {
                    Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null) {
                        // Both callbacks post their toast through runOnUiThread, so the message
                        // reaches the main thread whichever thread FileUtils calls back on.
                        FileUtils.saveBitmap(PhotoBrowserActivity.this, bitmap, new FileUtils.SaveCallback() {
                            @Override
                            public void onSaveSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        ToastUtils.showToast("保存成功");
                                    }
                                });
                            }

                            @Override
                            public void onSaveFailed() {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        ToastUtils.showToast("保存失败");
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the spinner and detaches all pages before the base class teardown. pager is set to
        // null afterwards.
        stopLoading();
        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the generated ViewBinder when saveTv is clicked.
     */
    @OnClick(R.id.saveTv)
    public void onViewClicked() {
        saveImage();
    }
}
