package com.torvelix.droid.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lx.box.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (an address) into the Banner's ImageView through Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path))
                .placeholder(R.drawable.zhanwei_icon)
                .error(R.drawable.zhanwei_icon)
                .into(imageView);
    }
}
