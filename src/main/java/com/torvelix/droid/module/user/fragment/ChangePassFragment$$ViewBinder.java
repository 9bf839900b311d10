/*
 * Binds the three password fields of a ChangePassFragment to their views by id: old, new and
 * confirmation. unbind sets all three back to null.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lx.box.R;

public class ChangePassFragment$$ViewBinder<T extends com.torvelix.droid.module.user.fragment.ChangePassFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup view for injection.
        view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
        // Each lookup fails if its id is missing from the layout, so the password layout must
        // contain all three.
        target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");

        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");

        // et_password feeds etPassword, which the fragment reads as the confirmation of the new
        // password.
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    }

    @Override public void unbind(T target) {
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etPassword = null;
    }
}
