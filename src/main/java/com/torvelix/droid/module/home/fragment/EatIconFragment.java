/*
 * Shows the picture generated from an EatInfo and lets the user save it. newInstance puts the
 * EatInfo into the arguments, and initArguments reads it back and sends it to
 * AppArticleRequest.generateEatIcon. On success, the returned URL is stored in imageUrl and Glide
 * loads it into eatBtnGo. A long press on that image opens a confirm dialog, and saveImage
 * downloads the URL again with OkGo and inserts the bitmap into the MediaStore image collection.
 * onCreate also adjusts the status bar according to the SDK level.
 */
package com.torvelix.droid.module.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lx.box.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.api.AppArticleRequest;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.model.entity.EatIconEntity;
import com.torvelix.droid.util.RomUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @描述 吃鸡图生成器
 */

public class EatIconFragment extends BaseTitleFragment {

    /**
     * Shows the generated picture and serves as the long-press target for saving; it is bound by
     * EatIconFragment$$ViewBinder.
     */
    @Bind(R.id.eat_btn_go)
    ImageView eatBtnGo;
    private EatInfo eatInfo;
    /**
     * Stays null until generateEatIcon succeeds, so a save confirmed before then does nothing.
     */
    private String imageUrl;

    /**
     * The key "extra_eat_info" must match the one read in initArguments; EatInfo has to be
     * Serializable for putSerializable to accept it.
     */
    public static EatIconFragment newInstance(EatInfo eatInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_eat_info", eatInfo);
        EatIconFragment eatIconFragment = new EatIconFragment();
        eatIconFragment.setArguments(bundle);
        return eatIconFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eat_two;
    }

    /**
     * On SDK 22 and below, the translucent status flag is cleared so the window paints its own
     * status bar. On SDK 23 and above, the light-status-bar flag is set and RomUtils applies a
     * ROM-specific dark-mode call chosen by getRomType.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Repeats the SDK check because the outer branch also covers SDK levels below 21,
            // where setStatusBarColor does not exist; on 21 and 22 the bar is set to dark grey
            // (64, 64, 64).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(64, 64, 64));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (RomUtils.getRomType().equals("")) {
                RomUtils.setStatusBarDarkMode(getActivity(), true);
            }
            if (RomUtils.getRomType().equals("sys_flyme")) {
                RomUtils.setFlymeStatusBarDarkMode(getActivity(), true);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The back arrow finishes the whole host activity instead of only removing this fragment.
        setTitleText("吃鸡图生成器").setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Returning true consumes the long press, so no normal click fires after the dialog opens.
        eatBtnGo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("保存图片");
                builder.setMessage("保存图片到本地");
                builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the URL stored by the last successful generate call, not the
                        // picture currently shown in the ImageView.
                        if (imageUrl != null) saveImage(imageUrl);
                    }
                });
                // The cancel handler is empty; pressing it only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                return true;
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Without arguments there is no EatInfo to send, so the fragment is popped and no request
        // is made.
        if (bundle != null) {
            eatInfo = (EatInfo) bundle.getSerializable("extra_eat_info");
            try {
                AppArticleRequest.generateEatIcon(eatInfo, new ResultCallback<BaseResponse<EatIconEntity>>() {
                    @Override
                    public void onDataSuccess(BaseResponse<EatIconEntity> response) {
                        // imageUrl is set before Glide starts loading, so saving works even when
                        // the image load itself fails and shows the error drawable.
                        imageUrl = response.data.getValue();
                        Glide.with(EatIconFragment.this.getActivity()).load(response.data.getValue()).placeholder(R.drawable.eat_touming_bg)
                                .error(R.drawable.eat_touming_bg).into(eatBtnGo);
                    }
                }, this);
            } catch (Exception e) {
            }
        } else {
            popFragment();
        }
    }

    private void saveImage(String url) {
        // Downloads the image a second time as a Bitmap. The request is tagged with this fragment
        // so OkGo can group or cancel it by that tag.
        OkGo.get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        saveBitmap(bitmap, call, response);
                    }

                    public void saveBitmap(Bitmap bitmap, Call call, Response response) {
                        // insertImage writes the bitmap into the MediaStore image collection with
                        // fixed title and description strings, whatever the source URL was.
                        MediaStore.Images.Media.insertImage(EatIconFragment.this.getActivity().getContentResolver(), bitmap, "title", "description");
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/Boohee/image.jpg"))));
                    }
                });
    }
}
