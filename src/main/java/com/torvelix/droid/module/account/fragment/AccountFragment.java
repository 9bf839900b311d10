/*
 * Account page with two tabs, login and registration, shown in a ViewPager under a sliding tab
 * strip. initView rebuilds the page list, reads the tab titles from a string array resource and
 * attaches a pager adapter that serves pages and titles from those two fields. It then links the
 * tab strip to the pager.
 */
package com.torvelix.droid.module.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;

import java.util.ArrayList;

public class AccountFragment extends BaseLoadingFragment {

    @Bind(R.id.tl_account_top)
    SlidingTabLayout mTlAccountTop;
    @Bind(R.id.vp_account_bottom)
    ViewPager mVpAccountBottom;

    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private AccountPagerAdapter pagerAdapter;

    public static AccountFragment newInstance() {
        Bundle bundle = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Cleared first because initView can run again when the view is recreated, and without
        // this the list would grow past two pages.
        fragments.clear();
        fragments.add(LoginFragment.newInstance());
        fragments.add(RegistFragment.newInstance());
        // Titles are matched to pages by index, so the account_text array needs at least as many
        // entries as there are fragments.
        titles = getActivity().getResources().getStringArray(R.array.account_text);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new AccountPagerAdapter(getChildFragmentManager());
        mVpAccountBottom.setAdapter(pagerAdapter);
        // Linked after the adapter is set, because the tab strip reads the page count and titles
        // from the pager's adapter.
        mTlAccountTop.setViewPager(mVpAccountBottom);
        mVpAccountBottom.setCurrentItem(0);
    }

    /**
     * getItem returns the prebuilt instances from fragments, and getPageTitle reads titles at the
     * same index.
     */
    private class AccountPagerAdapter extends FragmentPagerAdapter {

        public AccountPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
