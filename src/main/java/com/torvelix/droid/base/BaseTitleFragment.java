package com.torvelix.droid.base;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.box.R;

/**
 * Fragment with a title bar (layout base_title_bar). A subclass either gives getContentLayoutId,
 * shown under the bar of base_title_fragment, or its own getLayoutId. A layout of either kind that
 * holds its own base_title_bar keeps that one bar; one that holds none is put under the default bar.
 * The left button pops the fragment unless given another listener. The setters return this, so
 * they chain.
 */
public abstract class BaseTitleFragment extends BaseLoadingFragment {
    private View titleBar;
    private ImageView leftButton;
    private TextView titleText;
    private ImageView rightImage;
    private TextView rightText;

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_fragment;
    }

    /**
     * The content shown under the title bar of the default layout; 0 for none.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = super.createContentView(inflater, parent);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.base_title_content);
        if (content != null && getContentLayoutId() != 0) {
            inflater.inflate(getContentLayoutId(), content, true);
            if (content.findViewById(R.id.base_title_bar) != null) {
                ((ViewGroup) view).removeView(view.findViewById(R.id.base_title_bar));
            }
        } else if (view.findViewById(R.id.base_title_bar) == null) {
            ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.base_title_fragment, parent, false);
            ((ViewGroup) frame.findViewById(R.id.base_title_content)).addView(view);
            view = frame;
        }
        titleBar = view.findViewById(R.id.base_title_bar);
        leftButton = (ImageView) view.findViewById(R.id.base_title_left);
        titleText = (TextView) view.findViewById(R.id.base_title_text);
        rightImage = (ImageView) view.findViewById(R.id.base_title_right_image);
        rightText = (TextView) view.findViewById(R.id.base_title_right_text);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popFragment();
                }
            });
        }
        return view;
    }

    public BaseTitleFragment setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    public BaseTitleFragment setTitleRes(int titleRes) {
        return setTitleText(getString(titleRes));
    }

    public BaseTitleFragment setTitleWithColor(String title, int colorRes) {
        setTitleText(title);
        if (titleText != null) {
            titleText.setTextColor(ContextCompat.getColor(getActivity(), colorRes));
        }
        return this;
    }

    public BaseTitleFragment setTitleVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseTitleFragment setLeftClick(View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Shows (true) or hides (false) the left button.
     */
    public BaseTitleFragment setLeftClick(boolean visible) {
        if (leftButton != null) {
            leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseTitleFragment hideLeftButton() {
        return setLeftClick(false);
    }

    public BaseTitleFragment setRightImage(int drawableRes, View.OnClickListener listener) {
        if (rightImage != null) {
            rightImage.setImageResource(drawableRes);
            rightImage.setOnClickListener(listener);
            rightImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseTitleFragment setRightText(String text, View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setOnClickListener(listener);
            rightText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Hides the right image and text, or shows again those that were set.
     */
    public BaseTitleFragment setRightVisible(boolean visible) {
        if (rightImage != null) {
            rightImage.setVisibility(visible && rightImage.getDrawable() != null ? View.VISIBLE : View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(visible && !TextUtils.isEmpty(rightText.getText()) ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
