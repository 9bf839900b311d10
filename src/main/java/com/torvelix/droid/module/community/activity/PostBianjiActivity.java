/*
 * Lets the user write a post with a title and a rich-text body of text and images, then publishes
 * it. Each picked photo is loaded through BitmapUtils.getSmallBitmap with the screen size and
 * saved as a new file on an IO thread, then inserted into the editor on the main thread. On send,
 * the body is built into HTML, an upload credential is fetched when none is cached or it has under
 * 10 seconds left, and the HTML is split on an IO thread; each segment naming an existing file is
 * uploaded under a dated key and its URL recorded. When pendingUploads reaches 0, image tags
 * become placeholders and the title, body and comma-joined URLs are sent.
 */
package com.torvelix.droid.module.community.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.BbsArticleRequest;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.UploadEntity;
import com.torvelix.droid.presenter.OssUploadPresenter;
import com.torvelix.droid.presenter.view.ImageUploadListener;
import com.torvelix.droid.util.BitmapUtils;
import com.torvelix.droid.util.FileUtils;
import com.torvelix.droid.util.HtmlUtils;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.util.RomUtils;
import com.torvelix.droid.util.ScreenUtils;
import com.torvelix.droid.util.ToastUtils;
import com.sendtion.xrichtext.RichTextEditor;
import com.sendtion.xrichtext.SDCardUtil;

import me.iwf.photopicker.PhotoPicker;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PostBianjiActivity extends BaseAppActivity implements ImageUploadListener {

    /**
     * 正在插入图片的dialog
     */
    private ProgressDialog insertDialog;
    /**
     * 图片解析中的dialog
     */
    private ProgressDialog parseDialog;

    /**
     * Found in initView; the title is read on send, and the body editor supplies both the HTML and
     * the width of inserted images.
     */
    private EditText titleEditText;
    private RichTextEditor contentEditor;

    private Subscription insertSubscription;
    private Subscription parseSubscription;

    /**
     * Created in initView with this activity as its ImageUploadListener, whose onUploadSuccess and
     * onUploadFailed move pendingUploads.
     */
    private OssUploadPresenter imageUploader;
    /**
     * Formats the upload time into the date folder of each object key.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
    private List<String> localImagePaths = new ArrayList<>(); // html原内容中包含的本地路径
    private List<String> uploadedUrls = new ArrayList<>(); // 已上传的线上地址
    private String title; // 标题
    private String content; // 内容
    /**
     * Blocks a second send while one is in progress. submitPost clears it; a failed token request,
     * a parse error, a failed upload or either addArticle callback sets it back.
     */
    private boolean readyToSend = true;
    /**
     * Uploads still running, plus one while the content is parsed; the post is published when it
     * comes to 0. A failed upload sets it to -1, so the post is not published.
     */
    private int pendingUploads;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bianji;
    }

    /**
     * Styles the status bar: up to API 22 the bar is made opaque and, on API 21 and 22, dark gray
     * rgb(64, 64, 64); from API 23 it asks for dark icons, plus the RomUtils dark-mode call when
     * the reported ROM type matches. Any exception is swallowed, leaving the default bar.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.rgb(64, 64, 64));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (RomUtils.getRomType().equals("sys_miui")) {
                    RomUtils.setMiuiStatusBarDarkMode(this, true);
                }
                if (RomUtils.getRomType().equals("sys_flyme")) {
                    RomUtils.setFlymeStatusBarDarkMode(this, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run before onDestroy, which dismisses both dialogs without null checks. Neither dialog
     * closes on an outside touch, so the user waits for the insert or parse to end.
     */
    @Override
    protected void initView() {
        super.initView();

        imageUploader = new OssUploadPresenter(this);

        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);
        parseDialog = new ProgressDialog(this);
        parseDialog.setMessage("图片解析中...");
        parseDialog.setCanceledOnTouchOutside(false);

        titleEditText = (EditText) findViewById(R.id.et_new_title);
        contentEditor = (RichTextEditor) findViewById(R.id.et_new_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data changes nothing.
        if (resultCode != RESULT_OK || data == null)
            return;
        // Results for request code 0x01 are dropped without any action.
        if (requestCode == 0x01) {
            return;
        }
        // 图库选择返回
        if (requestCode == 233) {
            insertPhotos(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops queued results from reaching the editor and dialogs after the screen
        // is gone.
        if (insertSubscription != null) {
            insertSubscription.unsubscribe();
        }
        if (parseSubscription != null) {
            parseSubscription.unsubscribe();
        }
        insertDialog.dismiss();
        parseDialog.dismiss();
    }

    @OnClick(
            {R.id.iv_go_back,
                    R.id.tv_send,
                    R.id.iv_gallery,
                    R.id.tv_hide_keyboard
            })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gallery:
                openGallery();
                break;
            case R.id.tv_send:
                // While a send is in flight the tap is ignored. An empty or all-space title stops
                // here with a toast and leaves readyToSend true.
                if (readyToSend) {
                    title = titleEditText.getText().toString().trim();
                    if (EmptyUtils.isEmpty(title)) {
                        ToastUtils.showToast("标题不能为空");
                        return;
                    }
                    submitPost();
                }
                break;
            case R.id.tv_hide_keyboard:
                // Calls the static toggle, which hides a shown keyboard and shows a hidden one.
                PostBianjiActivity.hideKeyboard();
                break;
            case R.id.iv_go_back:
                // Hides the keyboard before the back press leaves the screen.
                KeyboardUtils.hideSoftInput(PostBianjiActivity.this);
                onBackPressed();
                break;
        }
    }

    /**
     * 插入多个图片
     */
    private void insertPhotos(Intent data) {
        // Shown before the work starts and dismissed in onCompleted or onError.
        insertDialog.show();
        insertSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Measuring with zero (unspecified) specs gives the editor a measured width,
                    // which insertImage then uses as the image width.
                    contentEditor.measure(0, 0);
                    int width = ScreenUtils.getScreenWidth(PostBianjiActivity.this);
                    int height = ScreenUtils.getScreenHeight(PostBianjiActivity.this);
                    // If the picker sent no list, the loop throws, and the catch reports it
                    // through onError.
                    List<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    for (final String imagePath : paths) {
                        // The saved copy's path, not the picked one, goes into the editor and is
                        // later the file that gets uploaded.
                        Bitmap bitmap = BitmapUtils.getSmallBitmap(imagePath, width, height);
                        String compressImagePath = SDCardUtil.saveToSdCard(bitmap);
                        subscriber.onNext(compressImagePath);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Runs on the main thread, once per saved photo, in pick order.
                    @Override
                    public void onNext(String path) {
                        insertImage(path);
                    }

                    @Override
                    public void onCompleted() {
                        insertDialog.dismiss();
                        // Appends a text field holding one space after the last item, so there is
                        // somewhere to type below the images.
                        contentEditor.addEditTextAtIndex(contentEditor.getLastIndex(), " ");
                        ToastUtils.showToast("图片插入成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        ToastUtils.showToast("图片插入失败:" + e.getMessage());
                    }

                    private void insertImage(String path) {
                        contentEditor.insertImage(path, contentEditor.getMeasuredWidth());
                    }
                });
    }

    /**
     * 发表文章时，解析数据
     */
    protected void parseContent(Subscriber<? super String> subscriber, String htmlContent) {
        // Runs on an IO thread through parseImages. Each segment is emitted in order: text as it
        // is, an image as its src path if that file exists. A missing image's tag is cut from
        // content, so publishPost finds nothing to replace for it and no URL is recorded. Any
        // exception goes to onError and stops the send.
        try {
            // 根据标签，分割数据为图片和文字
            List<String> textList = HtmlUtils.cutStringByImgTag(htmlContent); // 分割文字和图片
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                // 如果是图片
                if (text.contains("<img")) {
                    String imagePath = HtmlUtils.getImgSrc(text);
                    // 不存在的图片移除
                    if (new File(imagePath).exists()) {
                        subscriber.onNext(imagePath);
                    } else {
                        // i counts text segments too. For text, image, text, missing image, the
                        // toast reports image 3. The image leaves the content, so it takes no
                        // placeholder.
                        ToastUtils.showToast("图片" + i + "已丢失，请重新插入！");
                        content = content.replace("<img src=\"" + imagePath + "\"/>", "");
                    }
                } else {
                    // Text segments are emitted too; uploadImage skips any string that is not an
                    // existing file.
                    subscriber.onNext(text);
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * 构建html内容
     */
    private String buildHtmlContent() {
        // Turns the editor's items into one HTML string, in the order buildEditData returns them.
        List<RichTextEditor.EditData> dataList = contentEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : dataList) {
            // An item with a non-null inputStr is appended as is. Otherwise a non-null imagePath becomes an img
            // tag, and an item with both null adds nothing.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }

        return content.toString();
    }

    /**
     * Allows up to 5 photos, the camera, GIFs and previews; the result comes back to
     * onActivityResult under request code 233.
     */
    private void openGallery() {
        // 开启图库
        PhotoPicker.builder().setPhotoCount(5).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).start(this, 233);
    }

    /**
     * 切换软键盘
     */
    public static void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput hides a shown keyboard and shows a hidden one.
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

    /**
     * 发送文章前的处理
     */
    private void submitPost() {
        // Kept in a field because parseContent removes missing images from it and publishPost
        // swaps its image tags for placeholders.
        content = buildHtmlContent();
        if (EmptyUtils.isEmpty(content)) {
            ToastUtils.showToast("内容不能为空");
            return;
        }
        // Collected before the split, so missing images are listed too; their tags are cut from
        // content later, so publishPost's replace does nothing for them.
        collectImagePaths(content);
        // URLs left from an earlier failed send are dropped so only this send's uploads are
        // posted.
        uploadedUrls.clear();
        // Cleared only after the content check, so an empty body leaves the send button usable.
        readyToSend = false;
        // Three paths lead to parseImages: no cached credential, one about to expire, or one still
        // valid.
        if (EmptyUtils.isEmpty(AccountModel.getInstance().getTokenEntity())) {
            // 获取token并缓存
            UserApi.getOssAuth(new ResultCallback<BaseResponse<UploadEntity>>() {
                @Override
                public void onDataSuccess(BaseResponse<UploadEntity> data) {
                    // The new credential is cached before the split starts, so later sends can
                    // skip this request.
                    AccountModel.getInstance().setTokenEntity(data.data.getCredentials());
                    AccountModel.getInstance().writeToCache();
                    // 解析上传
                    parseImages(PostBianjiActivity.this.content);
                }

                @Override
                public void showError(ApiException ex) {
                    super.showError(ex);
                    readyToSend = true;
                }
            }, this);
        } else {
            // Expiration is compared in seconds: with expiration 1000 and now 995, 5 seconds
            // remain, which is under 10, so a new credential is fetched first.
            long nowTime = System.currentTimeMillis() / 1000;
            long time = AccountModel.getInstance().getTokenEntity().getExpiration() - nowTime;
            if (time < 10) {
                // 获取token并缓存
                UserApi.getOssAuth(new ResultCallback<BaseResponse<UploadEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<UploadEntity> data) {
                        // 更新Token
                        AccountModel.getInstance().setTokenEntity(data.data.getCredentials());
                        AccountModel.getInstance().writeToCache();
                        // 解析上传
                        parseImages(PostBianjiActivity.this.content);
                    }

                    @Override
                    public void showError(ApiException ex) {
                        super.showError(ex);
                        readyToSend = true;
                    }
                }, this);
            } else {
                // 解析上传
                parseImages(content);
            }
        }
    }

    /**
     * Sets up the count and the IO-thread split, then uploads each existing file it yields. With
     * two images the count goes 1 to 2 to 3 as uploads start, 2 when the split ends, then 1 and 0
     * as they succeed, and only the 0 publishes.
     */
    private void parseImages(String htmlContent) {
        // The dialog stays up until the parse finishes or fails. publishPost runs only after every
        // segment has been emitted and every upload is stored.
        pendingUploads = 1;
        parseDialog.show();
        parseSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                parseContent(subscriber, htmlContent);
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String segment) {
                        uploadImage(segment);
                    }

                    // Removes the split's own unit from pendingUploads; if every upload has
                    // already succeeded, this publishes.
                    @Override
                    public void onCompleted() {
                        parseDialog.dismiss();
                        uploadDone();
                    }

                    // The split's unit is never removed here, so uploads already started cannot
                    // bring the count to 0: with two started it goes 3, 2, 1 and stops.
                    @Override
                    public void onError(Throwable e) {
                        parseDialog.dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("解析错误：图片不存在或已损坏");
                        readyToSend = true;
                    }

                    // Only a string naming an existing file is uploaded; text segments fail the
                    // check and are skipped.
                    private void uploadImage(String path) {
                        File file = new File(path);
                        if (file.exists()) {
                            StringBuilder fileName = new StringBuilder();
                            if (EmptyUtils.isNotEmpty(UserModel.getInstance().getUid())) {
                                fileName.append(UserModel.getInstance().getUid());
                            }
                            long millis = System.currentTimeMillis();
                            // uploadedUrls.size() is the number of uploads this send has started,
                            // so the first image gets 0.
                            fileName.append(millis).append(uploadedUrls.size()).append(".jpg");
                            // With uid "42", millis 1700000000123 and as the post's first image, the
                            // key is "bbs/<yy-MM-dd>/4217000000001230.jpg". Without a uid it starts
                            // with the millis. The image's number keeps keys of one millisecond apart.
                            final String objectKey = "bbs/"
                                    + TimeUtils.millis2String(millis, dateFormat)
                                    + "/"
                                    + fileName.toString();
                            // Counted before the upload starts, so a completion reported at once
                            // still finds it counted.
                            pendingUploads++;
                            imageUploader.uploadFile(objectKey, path);
                            // The URL is recorded as soon as the upload starts, in content order.
                            // Completion is reported through onUploadSuccess or onUploadFailed.
                            uploadedUrls.add(AppConfig.getUploadHost() + objectKey);
                        }
                    }
                });
    }

    /**
     * 收集html中本地图片路径
     */
    private void collectImagePaths(String htmlContent) {
        // Clears and refills localImagePaths with the src of every segment holding both "<img" and
        // "src=". An exception is only printed, so the list keeps whatever was added before it.
        try {
            localImagePaths.clear();
            List<String> textList = HtmlUtils.cutStringByImgTag(htmlContent); // 分割文字和图片
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img") && text.contains("src=")) {
                    String imagePath = HtmlUtils.getImgSrc(text);
                    localImagePaths.add(imagePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表bbs帖子
     */
    private void publishPost() {
        // Each image tag still in content becomes the placeholder "{{@$#}}", sent alongside the
        // URL list.
        for (int i = 0; i < localImagePaths.size(); i++) {
            String imageUrl = "<img src=\"" + localImagePaths.get(i) + "\"/>";
            // Each src still in the content was uploaded, so placeholders and URLs in imgs pair up
            // in order.
            content = content.replace(imageUrl, "{{@$#}}");
        }
        // List.toString gives "[a, b]"; removing brackets gives "a, b" and removing spaces gives
        // "a,b". No uploads give an empty string.
        String result = uploadedUrls.toString().replaceAll("\\[|\\]", "");
        String imgs = result.replaceAll(" ", "");
        LogUtils2.e(result);
        // On success the send flag is reset, the keyboard hidden and the screen left; on error
        // only the flag is reset, so the user can send again.
        BbsArticleRequest.addArticle(title, content, imgs, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                readyToSend = true;
                ToastUtils.showToast("发表成功");
                KeyboardUtils.hideSoftInput(PostBianjiActivity.this);
                PostBianjiActivity.this.onBackPressed();
            }

            @Override
            public void showError(ApiException ex) {
                super.showError(ex);
                readyToSend = true;
            }
        }, PostBianjiActivity.this);
    }

    /**
     * One upload, or the parse, is over; the post is published once nothing is left.
     */
    private void uploadDone() {
        // Only reaching exactly 0 publishes: after a failure the count is -1 and each later
        // decrement moves it further below 0.
        if (--pendingUploads == 0) {
            publishPost();
        }
    }

    /**
     * The local image file is deleted once uploaded. runOnUiThread keeps every change to
     * pendingUploads on the main thread, where parseImages also changes it.
     */
    @Override
    public void onUploadSuccess(String ossObjectKey, String localPath) {
        FileUtils.deleteFile(new File(localPath));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadDone();
            }
        });
    }

    /**
     * Setting -1 keeps the count below 0 for later successes and, through the check, lets only the
     * first failure show a toast.
     */
    @Override
    public void onUploadFailed(String ossObjectKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first failure of a send stops it; the post is not published.
                if (pendingUploads > 0) {
                    pendingUploads = -1;
                    ToastUtils.showToast("图片上传失败");
                    readyToSend = true;
                }
            }
        });
    }
}
