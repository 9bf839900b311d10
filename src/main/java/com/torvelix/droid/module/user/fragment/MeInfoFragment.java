/*
 * Profile screen that shows the user's round avatar, with rows that open the nickname and password
 * editors or pick a new avatar. Picking starts PhotoPicker for one photo under request code 233.
 * onActivityResult makes sure upload credentials in AccountModel have at least ten seconds left,
 * fetching new ones through UserApi.getOssAuth if needed, then calls uploadPhotos. That method
 * prepares the photos on an IO thread and hands each saved file to OssUploadPresenter under a
 * dated remote path. The presenter answers through onUploadFailed or onUploadSuccess, and success
 * caches the URL, updates the server profile, redraws the avatar and deletes the local file.
 */
package com.torvelix.droid.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.UploadEntity;
import com.torvelix.droid.presenter.OssUploadPresenter;
import com.torvelix.droid.presenter.view.ImageUploadListener;
import com.torvelix.droid.util.BitmapUtils;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.FileUtils;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.util.ScreenUtils;
import com.torvelix.droid.util.ToastUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class MeInfoFragment extends  BaseTitleFragment implements ImageUploadListener  {

    /**
     * The pattern is a two-digit year, month and day joined by dashes. It names one remote folder
     * per day for avatar files.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yy-MM-dd");

    @Bind(R.id.iv_touxiang)
    ImageView mIvTouxiang;

    /**
     * Created in initView with this fragment as its listener. uploadPhotos uses it, so an upload
     * can only start after initView has run.
     */
    private OssUploadPresenter presenter;

    public static MeInfoFragment newInstance() {
        Bundle args = new Bundle();
        MeInfoFragment fragment = new MeInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText("个人信息").setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                popFragment();
            }
        });
        presenter = new OssUploadPresenter(this);
        final CircleTransform circleTransform = new CircleTransform(getActivity());
        // Loads the cached avatar URL through a circle crop. The bundled default icon shows while
        // loading and when the load fails.
        Glide.with(getActivity())
                .load(UserModel.getInstance().getAvatar())
                .transform(new BitmapTransformation[]{circleTransform}).crossFade()
                .placeholder(R.drawable.icon_me_tou).error(R.drawable.icon_me_tou)
                .into(mIvTouxiang);

        //5.1及以下设置状态栏颜色，6.0及以上使用深色状态栏字体
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Clearing the translucent flag and enabling system bar backgrounds is needed for
            // setStatusBarColor to paint a solid bar.
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from API 21, so below that just the window flags
            // change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces any flags already set on the decor view with this
            // single one.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Two vendor ROM types, picked out by the string RomUtils reports, get their own dark
            // status bar text switch in addition to the platform flag.
            if (RomUtils.getRomType().equals("sys_miui")) {
                RomUtils.setMiuiStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }
        }
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MED);
        setSwipeBackEnable(true);
    }

    @OnClick({R.id.rl_neicheng, R.id.rl_change_password, R.id.rl_change_tou})
    public void onViewClicked(View view) {
        // The binder sends all three rows here, so the view id is the only thing that separates
        // the actions.
        switch (view.getId()) {
            case R.id.rl_neicheng:
                startFragment(ChangeNameFragment.newInstance());
                break;
            case R.id.rl_change_password:
                startFragment(ChangePassFragment.newInstance());
                break;
            case R.id.rl_change_tou:
                // The photo count is limited to one, so the result list holds at most one path.
                // The request code 233 must match the check in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(getActivity(), this, 233);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees every result first. After that, cancels, empty intents and other
        // request codes stop here.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != 233) {
            return;
        }

        LogUtils.e(data);
        // 上传凭证不存在或即将过期时先重新获取
        if (EmptyUtils.isEmpty(AccountModel.getInstance().getTokenEntity()))
        {
            // No credentials are cached yet, so they are fetched, stored and written to cache, and
            // the upload starts only in the success callback.
            UserApi.getOssAuth(new ResultCallback<BaseResponse<UploadEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<UploadEntity> response) {

                    AccountModel.getInstance().setTokenEntity(response.data.getCredentials());
                    AccountModel.getInstance().writeToCache();
                    uploadPhotos(data);
                }
            },this);
        }else
        {
            // This is in seconds and compared directly with the credential expiration. For
            // example, expiration 1000 and now 995 leave 5, which is below 10, so new credentials
            // are fetched. Expiration 1010 leaves 15, so the upload goes ahead directly.
            long currentTimeMillis=System.currentTimeMillis() / 1000L;
            if (AccountModel.getInstance().getTokenEntity().getExpiration()-currentTimeMillis<10)
            {
                UserApi.getOssAuth(new ResultCallback<BaseResponse<UploadEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<UploadEntity> response) {
                        AccountModel.getInstance().setTokenEntity(response.data.getCredentials());
                        AccountModel.getInstance().writeToCache();
                        uploadPhotos(data);
                    }
                },this);
            }else {
                // Credentials with ten or more seconds left are used as they are.
                uploadPhotos(data);
            }
        }
    }
    /**
     * Each uploadPhotos call assigns its newest pipeline here.
     */
    private Subscription subscription;
    /**
     * Decoding and saving run on an IO thread, and results are delivered on the main thread, where
     * each saved file is given to the presenter. onBackpressureBuffer keeps every emitted path if
     * the main thread falls behind.
     */
    private void uploadPhotos( final Intent data)
    {
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Screen width and height are passed as the target size when each picked photo
                    // is decoded.
                    int defaultW = ScreenUtils.getScreenWidth(getActivity()),defaultH=ScreenUtils.getScreenHeight(getActivity());
                    // If the intent has no list under this key, the loop throws. The catch below
                    // turns that into onError, so a toast is shown.
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String imgPath:photos)
                    {
                        Bitmap bmp= BitmapUtils.getSmallBitmap(imgPath,defaultW,defaultH);
                        // The value emitted is what saveToSdCard returns for the decoded bitmap,
                        // and the observer passes it to the presenter as the local file.
                        subscriber.onNext(com.sendtion.xrichtext.SDCardUtil.saveToSdCard(bmp));
                    }


                    // Reached only when every photo was saved. The first exception ends the stream
                    // with onError, and the remaining photos are skipped.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onNext(final String s) {
                        // The file name is the uid, when one is set, followed by the current
                        // millis. This keeps names from the same user unique.
                        StringBuilder ossPath = new StringBuilder();
                        if (EmptyUtils.isNotEmpty(UserModel.getInstance().getUid())) {
                            ossPath.append(UserModel.getInstance().getUid());
                        }
                        long currentTimeMillis=System.currentTimeMillis();
                        ossPath.append(currentTimeMillis);
                        // For uid 42 at time t millis, the key is avatar/, then t formatted as
                        // yy-MM-dd, a slash, 42 directly followed by t, and .jpg. Without a uid
                        // the name is t alone.
                        final String filePath="avatar/" + TimeUtils.millis2String(currentTimeMillis,DATE_FORMAT)+"/"+ossPath.toString()+".jpg";
                        presenter
                                .uploadFile(filePath,s);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Gets failures from reading or saving photos, on the main thread.
                        // Failures during the remote upload come through onUploadFailed instead.
                        ToastUtils.showToast("头像保存失败:" + e.getMessage());
                    }
                });
    }

    @Override
    public void onUploadFailed(final String message) {
        // The presenter's message is appended to the same prefix used for local failures.
        ToastUtils.showToast("头像保存失败:" + message);
    }

    @Override
    public void onUploadSuccess( final String url,  final String localPath) {
        // The new URL goes into the local model and its cache first, so the next load of this
        // screen shows it even before the server profile is updated.
        UserModel.getInstance().setAvatar(url);
        UserModel.getInstance().writeToCache();
        // Posting to the main looper keeps the toast, the request and the Glide load on the UI
        // thread, whatever thread the presenter calls back on.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // the profile points at the picture once it is stored; the request outlives the screen
                UserApi.alterAvatar(url,new ResultCallback<BaseResponse<Void>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<Void> data) {
                        LogUtils2.e("asdasd");
                    }
                },presenter);
                // This toast shows even if the fragment was detached during the upload.
                ToastUtils.showToast("更换头像成功");
                // the user may have left the screen while the picture was uploading
                if (getActivity() == null) {
                    return;
                }
                // Same circle-cropped load as initView, now pointed at the new URL.
                final CircleTransform circleTransform = new CircleTransform(getActivity());
                Glide.with(getActivity())
                        .load(url)
                        .transform(new BitmapTransformation[]{circleTransform}).crossFade()
                        .placeholder(R.drawable.icon_me_tou).error(R.drawable.icon_me_tou)
                        .into(mIvTouxiang);
            }
        });
        // The local copy is deleted right away on the calling thread. The posted runnable uses
        // only the URL, so it does not need the file.
        FileUtils.deleteFile(new File(localPath));
    }
}
