package com.torvelix.droid.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.torvelix.droid.config.BaseUrlManager;
import com.torvelix.droid.config.RequestHeaders;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The image captcha that the SMS-code request checks ("verify"). It is fetched with the anonymous
 * headers through OkGo.
 */
public class CaptchaHelper {

    private static final String CAPTCHA_PATH = "core/verify/get_img_code";

    /**
     * Fetches a new captcha and shows it in imageView. tag lets the caller's requests be cancelled
     * together.
     */
    public static void loadCaptcha(final ImageView imageView, Object tag) {
        OkGo.getInstance().addCommonHeaders(RequestHeaders.createAnonymousHeaders(imageView.getContext()));
        OkGo.get(BaseUrlManager.getBaseUrl() + CAPTCHA_PATH)
                .tag(tag)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }
}
