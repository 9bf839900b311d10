/*
 * Binds eight views of a ProfileInfoFragment by id: text views for name, phone status and phone,
 * two clickable labels (tv_profile_phoen_submit and tv_password_modify), and three image views
 * named high, central and low. The two labels and the rl_profile_back and rl_profile_out rows each
 * get a DebouncingOnClickListener that forwards to the fragment's single onViewClicked. unbind
 * clears the eight fields but leaves the listeners on their views.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class ProfileInfoFragment$$ViewBinder<T extends com.torvelix.droid.module.user.fragment.ProfileInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup view for injection.
        view = finder.findRequiredView(source, R.id.tv_profile_name, "field 'mTvProfileName'");
        target.mTvProfileName = finder.castView(view, R.id.tv_profile_name, "field 'mTvProfileName'");

        // Each required lookup fails if its id is missing from fragment_profile_info, so every one
        // of these ids must exist in that layout.
        view = finder.findRequiredView(source, R.id.tv_profile_phone_status, "field 'mTvProfilePhoneStatus'");
        target.mTvProfilePhoneStatus = finder.castView(view, R.id.tv_profile_phone_status, "field 'mTvProfilePhoneStatus'");

        view = finder.findRequiredView(source, R.id.tv_profile_phone, "field 'mTvProfilePhone'");
        target.mTvProfilePhone = finder.castView(view, R.id.tv_profile_phone, "field 'mTvProfilePhone'");

        // One lookup serves both the field and the listener. Its description names both, so an
        // error for a missing view mentions each use.
        view = finder.findRequiredView(source, R.id.tv_profile_phoen_submit, "field 'mTvProfilePhoenSubmit' and method 'onViewClicked'");
        target.mTvProfilePhoenSubmit = finder.castView(view, R.id.tv_profile_phoen_submit, "field 'mTvProfilePhoenSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The three password images are bound without listeners, and the fragment only changes the
        // visibility of the central one.
        view = finder.findRequiredView(source, R.id.iv_password_height, "field 'mIvPasswordHeight'");
        target.mIvPasswordHeight = finder.castView(view, R.id.iv_password_height, "field 'mIvPasswordHeight'");

        view = finder.findRequiredView(source, R.id.iv_password_central, "field 'mIvPasswordCentral'");
        target.mIvPasswordCentral = finder.castView(view, R.id.iv_password_central, "field 'mIvPasswordCentral'");

        view = finder.findRequiredView(source, R.id.iv_password_low, "field 'mIvPasswordLow'");
        target.mIvPasswordLow = finder.castView(view, R.id.iv_password_low, "field 'mIvPasswordLow'");

        // Like the phone label, this one is stored in a field and also forwards clicks to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_password_modify, "field 'mTvPasswordModify' and method 'onViewClicked'");
        target.mTvPasswordModify = finder.castView(view, R.id.tv_password_modify, "field 'mTvPasswordModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // These two rows are held by no field, only by their listeners, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.rl_profile_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A click on this row makes the fragment open the main screen through Navigator.
        view = finder.findRequiredView(source, R.id.rl_profile_out, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears, in bind order, every field that bind assigned.
     */
    @Override public void unbind(T target) {
        target.mTvProfileName = null;
        target.mTvProfilePhoneStatus = null;
        target.mTvProfilePhone = null;
        target.mTvProfilePhoenSubmit = null;
        target.mIvPasswordHeight = null;
        target.mIvPasswordCentral = null;
        target.mIvPasswordLow = null;
        target.mTvPasswordModify = null;
    }
}
