// Stand-in for OkGo 2.x's com.lzy.okgo.callback.BitmapCallback, written from this app's callers:
// the result is the response body decoded as an image.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertSuccess(Response response) throws Exception {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            if (bitmap == null) {
                throw new IllegalStateException("response body is not an image");
            }
            return bitmap;
        } finally {
            response.close();
        }
    }
}
