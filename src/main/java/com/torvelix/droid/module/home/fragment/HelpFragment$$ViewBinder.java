/*
 * Stores the RecyclerView with id rv_help_list in HelpFragment.mRvHelpList when the view is bound,
 * and sets it back to null on unbind.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lx.box.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_help_list, "field 'mRvHelpList'");
        target.mRvHelpList = finder.castView(view, R.id.rv_help_list, "field 'mRvHelpList'");
    }

    @Override
    public void unbind(T target) {
        target.mRvHelpList = null;
    }
}
