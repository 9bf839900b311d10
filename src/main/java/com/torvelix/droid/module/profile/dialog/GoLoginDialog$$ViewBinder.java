/*
 * Wires the yes and no views of a GoLoginDialog layout to its onViewClicked method. Each view gets
 * a DebouncingOnClickListener, which ignores taps that come too close together. findRequiredView
 * fails when an id is missing, and the method name appears in its error message. Nothing is held
 * that unbind would need to clear.
 */
package com.torvelix.droid.module.profile.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class GoLoginDialog$$ViewBinder<T extends GoLoginDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.tv_edit_yes, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_edit_no, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
