/*
 * Static helpers that open the app's screens and dialogs, so callers never build intents by hand.
 * Each start method either builds an explicit Intent to the target activity or hands off to that
 * activity's createIntent factory (or CommonActivity's), then launches it from the passed Activity
 * or Context. Each show method looks up a dialog fragment by its tag in the support
 * FragmentManager and creates one only when none is attached, so repeated taps do not stack
 * copies. The string constants are shared extra and argument keys that this class and the
 * destination screens must spell identically.
 */
package com.torvelix.droid.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.torvelix.droid.ActivityManager;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.model.entity.PackageEntity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.account.fragment.HunheLoginActivity;
import com.torvelix.droid.module.community.activity.PostBianjiActivity;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.general.CommonContentType;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.pay.activity.PackageTypeActivity;
import com.torvelix.droid.module.photo.activity.PhotoBrowserActivity;
import com.torvelix.droid.module.profile.DetailedActivity;
import com.torvelix.droid.module.profile.dialog.GoLoginDialog;
import com.torvelix.droid.module.tab.activity.InformationDetailsActivity;
import com.torvelix.droid.module.tab.activity.VideoActivity;
import com.torvelix.droid.module.user.dialog.BindAccountDialog;
import com.torvelix.droid.module.user.dialog.LoginOutDialogFragment;
import com.torvelix.droid.module.web.activity.InforWebViewActivity;
import com.torvelix.droid.module.web.activity.ShareWebViewActivity;
import com.torvelix.droid.module.web.activity.WebViewActivity;
import com.torvelix.droid.module.web.activity.WebviewFromCapture;

public class Navigator {

    /**
     * Argument key under which BindTwoFragment.newInstance stores the phone number and its
     * onCreate reads it back. The next three are fragment tags that the dialog helpers use for
     * their duplicate check.
     */
    public static final String ACCOUNT_PHONE = "account_phone";
    public static final String LOGIN_OUT = "login_out";
    public static final String BIND_ACCOUNT = "bind_account";
    public static final String GO_LOGIN = "go_login";
    public static final String PAGE_ID = "page_id";
    public static final String SELECT_SEASON = "select_season";
    public static final String SELECT_REGION = "select_region";
    public static final String SEARCH_NAME = "search_name";

    /**
     * Finishes the caller after launching the main screen, so pressing back from main does not
     * return to the screen that called it. BindOneFragment and BindTwoFragment use it to end the
     * bind flow.
     */
    public static void startMain(Activity activity) {
        Intent intent=new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


    public static void startPostEdit(Activity activity) {
        activity.startActivity(new Intent(activity, PostBianjiActivity.class));
    }


    /**
     * Routes to CommonActivity with the POST_SHOW content type. The article id and image URLs go
     * to its factory, which decides how they are stored.
     */
    public static void startPostShow(Context context, String articleId, String[] imageUrls) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.POST_SHOW, articleId, imageUrls));
    }

    /**
     * IMAGE_URLS and CURRENT_IMAGE_URL are written by startPhotoBrowser below, so
     * PhotoBrowserActivity must read them under exactly these strings.
     */
    public static final String CONTENT_TYPE = "content_type";
    public static final String EXTRA_CONTENT_TYPE = "extra_content_type";
    public static final String ARTICLE_ID = "atcicle_id";
    public static final String IMAGE_URLS = "imageUrls";
    public static final String CURRENT_IMAGE_URL = "curImageUrl";

    /**
     * 启动图片浏览Activity
     *
     * @param activity      Activity
     * @param imageUrls     图片地址
     * @param curImageUrl   当前图片地址
     */
    public static void startPhotoBrowser(Activity activity, String[] imageUrls, String curImageUrl) {
        // Both the full URL list and the current URL go into the intent, so the browser can open
        // at the chosen image and still page through the rest.
        Intent intent = new Intent(activity, PhotoBrowserActivity.class);
        intent.putExtra(IMAGE_URLS, imageUrls);
        intent.putExtra(CURRENT_IMAGE_URL, curImageUrl);
        activity.startActivity(intent);
    }

    public static final String VIDEO_ID = "video_id";

    /**
     * The id is stored under VIDEO_ID without any check, so a null id arrives as a null extra.
     */
    public static void startVideo(Activity activity, String id) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(VIDEO_ID, id);
        activity.startActivity(intent);
    }

    public static final String SEASONS = "seasons";
    public static final String DETAILED = "detailed";

    /**
     * Forwards regions, mode and season unchanged to DetailedActivity.createIntent.
     */
    public static void startDetailed(Activity activity, String[] regions, String mode,String season) {
        activity.startActivity(DetailedActivity.createIntent(activity, regions,mode,season));
    }


    public static void startAccountInfo(Activity activity) {
        activity.startActivity(new Intent(activity, HunheLoginActivity.class));
    }

    /**
     * The search, record, message, collect and setting screens all run in CommonActivity and
     * differ only in the CommonContentType passed, which picks the page it shows.
     */
    public static void startSearch(Context context) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.SEARCH));
    }

    public static void startRecord(Context context) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.RECORD));
    }

    public static void startMessage(Context context) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.MESSAGE));
    }

    public static void startCollect(Context context) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.COLLECT));
    }

    public static void startSetting(Context context) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.SETTING));
    }


    /**
     * Same CommonActivity route, with the EatInfo passed to the factory alongside the EAT content
     * type.
     */
    public static void startEat(Context context, EatInfo eatInfo) {
        context.startActivity(CommonActivity.createIntent(context,
                CommonContentType.EAT, eatInfo));
    }

    public static void startInformationDetails(Activity activity, String id) {
        // This extra uses the plain key "id" rather than one of the constants above, so
        // InformationDetailsActivity must read it under "id".
        Intent intent = new Intent(activity, InformationDetailsActivity.class);
       intent.putExtra("id", id);
       activity.startActivity(intent);
    }

    public static void startWebviewCapture(Activity activity) {
        activity.startActivity(new Intent(activity, WebviewFromCapture.class));
    }

    /**
     * If a dialog tagged LOGIN_OUT is already attached, the call does nothing, so a double tap
     * shows only one dialog.
     */
    public static void showLoginOutDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(LOGIN_OUT);
        if (fragment == null)
            LoginOutDialogFragment.newInstance().show(manager, LOGIN_OUT);
    }

    /**
     * Same tag check with BIND_ACCOUNT before showing BindAccountDialog.
     */
    public static void showBindAccountDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(BIND_ACCOUNT);
        if (fragment == null)
            BindAccountDialog.newInstance().show(manager, BIND_ACCOUNT);
    }

    /**
     * 打开WebView页面
     *
     * @param activity  activity
     * @param entity    WebEntity
     */
    public static void startWebView(Activity activity, WebEntity entity) {
        // WebViewActivity.createIntent packs the WebEntity, and nothing else is added here.
        activity.startActivity(WebViewActivity.createIntent(activity, entity));
    }

    //带分享按钮的web页面
    public static void startShareWebView(Activity activity, WebEntity entity) {
        activity.startActivity(ShareWebViewActivity.createIntent(activity,
                entity));
    }

    public static final String WEBVIEW = "webview";
    public static final String WEBVIEW_INFO = "webview_info";

    public static void startInforWebView(Activity activity, InforWebEntity entity) {
        activity.startActivity(InforWebViewActivity.createIntent(activity, entity));
    }
    public static final String PACKAGE = "package";


    public static void startPackageType(Activity activity, PackageEntity entity) {
        activity.startActivity(PackageTypeActivity.createIntent(activity, entity));
    }

    /**
     * Opens the same HunheLoginActivity as startAccountInfo, but also removes the caller from
     * ActivityManager's list before finishing it, so that list does not keep an activity that is
     * about to go away.
     */
    public static void startHunheLogin(Activity activity) {
        Intent intent=new Intent(activity, HunheLoginActivity.class);
        ActivityManager.getInstance().removeActivity(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same tag check with GO_LOGIN before showing GoLoginDialog.
     */
    public static void showGoLoginDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(GO_LOGIN);
        if (fragment == null)
            GoLoginDialog.newInstance().show(manager, GO_LOGIN);
    }

    public static final String EXTRA_EAT_INFO = "extra_eat_info";
}
