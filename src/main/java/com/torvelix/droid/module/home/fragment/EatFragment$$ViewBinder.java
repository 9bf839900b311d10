/*
 * Connects EatFragment's layout views to its fields and click handler. bind is called with the
 * fragment as target and a view hierarchy as source; it finds each view by resource id, casts it
 * to the field's type and stores it on the fragment. It attaches debounced click listeners to the
 * three tab containers and the go button, and each listener forwards to onViewClicked. unbind
 * later clears the stored view references so the fragment stops holding views that no longer
 * exist.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

/**
 * T is bounded by EatFragment so that bind can write straight to that class's non-private view
 * fields and call its onViewClicked method.
 */
public class EatFragment$$ViewBinder<T extends EatFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is declared final because the anonymous click listeners below capture it and call
     * onViewClicked on it later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup overwrites view.
        View view;
        // findRequiredView fails at bind time when the id is missing from source, and the quoted
        // description is placed in that error message; castView uses the same description if the
        // view's type does not match the field.
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
        target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
        view = finder.findRequiredView(source, R.id.rl_one_btn, "field 'rlOneBtn' and method 'onViewClicked'");
        target.rlOneBtn = finder.castView(view, R.id.rl_one_btn, "field 'rlOneBtn'");
        // DebouncingOnClickListener drops a click that comes right after another debounced click,
        // so a double tap on a tab runs selectTab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_two_btn, "field 'tvTwoBtn'");
        target.tvTwoBtn = finder.castView(view, R.id.tv_two_btn, "field 'tvTwoBtn'");
        view = finder.findRequiredView(source, R.id.rl_two_btn, "field 'rlTwoBtn' and method 'onViewClicked'");
        target.rlTwoBtn = finder.castView(view, R.id.rl_two_btn, "field 'rlTwoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_four_btn, "field 'tvFourBtn'");
        target.tvFourBtn = finder.castView(view, R.id.tv_four_btn, "field 'tvFourBtn'");
        view = finder.findRequiredView(source, R.id.rl_four_btn, "field 'rlFourBtn' and method 'onViewClicked'");
        target.rlFourBtn = finder.castView(view, R.id.rl_four_btn, "field 'rlFourBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the go button, the views are only stored on fields: the labels, the edit
        // boxes and the three team rows get no listeners.
        view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.tv_user_id, "field 'tvUserId'");
        view = finder.findRequiredView(source, R.id.et_user_id, "field 'etUserId'");
        target.etUserId = finder.castView(view, R.id.et_user_id, "field 'etUserId'");
        view = finder.findRequiredView(source, R.id.tv_kill_num, "field 'tvKillNum'");
        target.tvKillNum = finder.castView(view, R.id.tv_kill_num, "field 'tvKillNum'");
        view = finder.findRequiredView(source, R.id.et_kill_num, "field 'etKillNum'");
        target.etKillNum = finder.castView(view, R.id.et_kill_num, "field 'etKillNum'");
        view = finder.findRequiredView(source, R.id.tv_team_one, "field 'tvTeamOne'");
        target.tvTeamOne = finder.castView(view, R.id.tv_team_one, "field 'tvTeamOne'");
        view = finder.findRequiredView(source, R.id.et_team_a, "field 'etTeamA'");
        target.etTeamA = finder.castView(view, R.id.et_team_a, "field 'etTeamA'");
        view = finder.findRequiredView(source, R.id.tv_team_two, "field 'tvTeamTwo'");
        target.tvTeamTwo = finder.castView(view, R.id.tv_team_two, "field 'tvTeamTwo'");
        view = finder.findRequiredView(source, R.id.et_team_b, "field 'etTeamB'");
        target.etTeamB = finder.castView(view, R.id.et_team_b, "field 'etTeamB'");
        view = finder.findRequiredView(source, R.id.tv_team_three, "field 'tvTeamThree'");
        target.tvTeamThree = finder.castView(view, R.id.tv_team_three, "field 'tvTeamThree'");
        view = finder.findRequiredView(source, R.id.et_team_c, "field 'etTeamC'");
        target.etTeamC = finder.castView(view, R.id.et_team_c, "field 'etTeamC'");
        view = finder.findRequiredView(source, R.id.rl_team_one, "field 'rlTeamOne'");
        target.rlTeamOne = finder.castView(view, R.id.rl_team_one, "field 'rlTeamOne'");
        view = finder.findRequiredView(source, R.id.rl_team_two, "field 'rlTeamTwo'");
        target.rlTeamTwo = finder.castView(view, R.id.rl_team_two, "field 'rlTeamTwo'");
        view = finder.findRequiredView(source, R.id.rl_team_three, "field 'rlTeamThree'");
        target.rlTeamThree = finder.castView(view, R.id.rl_team_three, "field 'rlTeamThree'");
        // The go button is looked up only to attach a listener and has no field on EatFragment, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.eat_btn_go, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets every field that bind assigned back to null; the listeners stay on the views
     * themselves, which are dropped along with the hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.tvOne = null;
        target.rlOneBtn = null;
        target.tvTwoBtn = null;
        target.rlTwoBtn = null;
        target.tvFourBtn = null;
        target.rlFourBtn = null;
        target.tvUserId = null;
        target.etUserId = null;
        target.tvKillNum = null;
        target.etKillNum = null;
        target.tvTeamOne = null;
        target.etTeamA = null;
        target.tvTeamTwo = null;
        target.etTeamB = null;
        target.tvTeamThree = null;
        target.etTeamC = null;
        target.rlTeamOne = null;
        target.rlTeamTwo = null;
        target.rlTeamThree = null;
    }
}
