/*
 * Binds a ChangeNameFragment's nickname EditText to the view with id et_nick_name when bind runs,
 * and clears that reference again in unbind.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lx.box.R;

public class ChangeNameFragment$$ViewBinder<T extends com.torvelix.droid.module.user.fragment.ChangeNameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup view for injection.
        view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
        // findRequiredView fails if the layout lacks et_nick_name, and castView converts the found
        // view to the field's EditText type.
        target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");

    }

    @Override public void unbind(T target) {
        target.etNickName = null;
    }
}
