/*
 * Stores the ImageView with id eat_btn_go in EatIconFragment.eatBtnGo when the view is bound, and
 * sets it back to null on unbind; no click listener is attached here.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lx.box.R;

public class EatIconFragment$$ViewBinder<T extends EatIconFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.eat_btn_go, "field 'eatBtnGo'");
        target.eatBtnGo = finder.castView(view, R.id.eat_btn_go, "field 'eatBtnGo'");
    }

    @Override
    public void unbind(T target) {
        target.eatBtnGo = null;
    }
}
