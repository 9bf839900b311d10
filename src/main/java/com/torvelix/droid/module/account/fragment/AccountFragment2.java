/*
 * Account fragment on the loading base, overriding only the layout id lookup.
 */
package com.torvelix.droid.module.account.fragment;

import com.torvelix.droid.base.BaseLoadingFragment;

public class AccountFragment2 extends BaseLoadingFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
