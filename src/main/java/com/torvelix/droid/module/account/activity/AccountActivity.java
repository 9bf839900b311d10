/*
 * Hosts the account flow; the base class's createFirstFragment hook supplies the login page as its
 * first fragment.
 */
package com.torvelix.droid.module.account.activity;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.account.fragment.LoginFragment;

public class AccountActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment createFirstFragment() {
        return LoginFragment.newInstance();
    }
}
