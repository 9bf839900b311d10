/*
 * Fills each view field of a card-list ViewHolder by looking up its id in the source view and
 * casting it to the field's declared type, then nulls the same fields again in unbind. ButterKnife
 * uses this binder when CardAdapter.ViewHolder calls ButterKnife.bind in its constructor, so the
 * fields are set before any adapter code reads them. Every lookup is required, so a card layout
 * missing any of these ids fails at bind time instead of leaving a null field.
 */
package com.torvelix.droid.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lx.box.R;
import com.torvelix.droid.widget.GradientTextView;

public class CardAdapter$ViewHolder$$ViewBinder<T extends CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The string passed with each id only names the
        // field in the error raised when the view is absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.gtv_item_pay_type, "field 'mGtvItemPayType'");
        // castView casts to the field's type, so a plain TextView in the layout under this id
        // would fail here, because the field expects a GradientTextView.
        target.mGtvItemPayType = finder.castView(view, R.id.gtv_item_pay_type, "field 'mGtvItemPayType'");
        view = finder.findRequiredView(source, R.id.tv_item_pay_tiem, "field 'mTvItemPayTiem'");
        target.mTvItemPayTiem = finder.castView(view, R.id.tv_item_pay_tiem, "field 'mTvItemPayTiem'");
        view = finder.findRequiredView(source, R.id.gtv_item_pay_money, "field 'mGtvItemPayMoney'");
        target.mGtvItemPayMoney = finder.castView(view, R.id.gtv_item_pay_money, "field 'mGtvItemPayMoney'");
        view = finder.findRequiredView(source, R.id.tv_pice_old, "field 'mTvPiceOld'");
        target.mTvPiceOld = finder.castView(view, R.id.tv_pice_old, "field 'mTvPiceOld'");
        view = finder.findRequiredView(source, R.id.tv_can_start, "field 'mTvCanStart'");
        target.mTvCanStart = finder.castView(view, R.id.tv_can_start, "field 'mTvCanStart'");
        view = finder.findRequiredView(source, R.id.tv_item_pay_platform, "field 'mTvItemPayPlatform'");
        target.mTvItemPayPlatform = finder.castView(view, R.id.tv_item_pay_platform, "field 'mTvItemPayPlatform'");
        view = finder.findRequiredView(source, R.id.tv_line_can, "field 'mTvLineCan'");
        target.mTvLineCan = finder.castView(view, R.id.tv_line_can, "field 'mTvLineCan'");
        view = finder.findRequiredView(source, R.id.tv_item_pay_line, "field 'mTvItemPayLine'");
        target.mTvItemPayLine = finder.castView(view, R.id.tv_item_pay_line, "field 'mTvItemPayLine'");
        view = finder.findRequiredView(source, R.id.tv_terminal_num, "field 'mTvTerminalNum'");
        target.mTvTerminalNum = finder.castView(view, R.id.tv_terminal_num, "field 'mTvTerminalNum'");
        view = finder.findRequiredView(source, R.id.tv_item_pay_num, "field 'mTvItemPayNum'");
        target.mTvItemPayNum = finder.castView(view, R.id.tv_item_pay_num, "field 'mTvItemPayNum'");
        view = finder.findRequiredView(source, R.id.tv_item_pay_submit, "field 'mTvItemPaySubmit'");
        target.mTvItemPaySubmit = finder.castView(view, R.id.tv_item_pay_submit, "field 'mTvItemPaySubmit'");
    }

    @Override
    public void unbind(T target) {
        target.mGtvItemPayType = null;
        target.mTvItemPayTiem = null;
        target.mGtvItemPayMoney = null;
        target.mTvPiceOld = null;
        target.mTvCanStart = null;
        target.mTvItemPayPlatform = null;
        target.mTvLineCan = null;
        target.mTvItemPayLine = null;
        target.mTvTerminalNum = null;
        target.mTvItemPayNum = null;
        target.mTvItemPaySubmit = null;
    }
}
