/*
 * Binds the avatar ImageView of a MeInfoFragment. Clicks on three rows (rl_neicheng,
 * rl_change_password and rl_change_tou) all go to the fragment's single onViewClicked, which tells
 * them apart by view id. Each listener is a DebouncingOnClickListener, so a burst of rapid taps
 * triggers only one call.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class MeInfoFragment$$ViewBinder<T extends com.torvelix.droid.module.user.fragment.MeInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup view for injection.
        view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'mIvTouxiang'");
        target.mIvTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'mIvTouxiang'");

        // These rows get no field, only a listener, so the description text names just the method.
        view = finder.findRequiredView(source, R.id.rl_neicheng, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_password, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_tou, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the avatar field is reset. The three click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.mIvTouxiang = null;
    }
}
