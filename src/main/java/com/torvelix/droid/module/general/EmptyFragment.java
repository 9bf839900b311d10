/*
 * Placeholder screen that CommonActivity shows when no content type matches: it inflates
 * fragment_empty and sets the title to the app_tips string in white.
 */
package com.torvelix.droid.module.general;

import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.base.BaseTitleFragment;

public class EmptyFragment extends BaseTitleFragment
{
    public static EmptyFragment newInstance()
    {
        EmptyFragment fragment = new EmptyFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        setTitleWithColor(getActivity().getResources().getString(R.string.app_tips),R.color.white);
    }
}
