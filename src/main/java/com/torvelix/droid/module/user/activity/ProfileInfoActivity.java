/*
 * Hosts one user-area screen chosen by a MenuType. newIntent stores the type as an intent extra,
 * readContentType reads it back into contentType, and createFirstFragment switches on that field
 * to build the matching fragment. createFirstFragment relies on readContentType having set
 * contentType first.
 */
package com.torvelix.droid.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.constant.MenuType;
import com.torvelix.droid.module.user.fragment.AboutFragment;
import com.torvelix.droid.module.user.fragment.BuyRecordFragment;
import com.torvelix.droid.module.user.fragment.ProfileInfoFragment;
import com.torvelix.droid.module.user.fragment.SystemMessageFrament;
import com.torvelix.droid.module.user.fragment.UseRecordFragment;

/**
 *
 * @describe 个人
 */

public class ProfileInfoActivity extends BaseCommonActivity {
    /**
     * Null when the intent carries no content_type extra; a switch on a null enum throws
     * NullPointerException.
     */
    private MenuType contentType;

    /**
     * The type travels as a Serializable extra under "content_type", the key readContentType reads
     * back. Launch this screen only through this method.
     */
    public static Intent newIntent(Context context, MenuType type) {
        Intent intent = new Intent(context, ProfileInfoActivity.class);
        intent.putExtra("content_type", type);
        return intent;
    }

    @Override
    protected boolean readContentType(Bundle arguments) {
        // Reads the activity's own intent, not the arguments bundle passed in, and returns true
        // whatever it finds.
        contentType = (MenuType) getIntent().getSerializableExtra("content_type");
        return true;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        // A MenuType with no case below leaves this null, and null is what gets returned.
        BaseLoadingFragment fragment = null;
        switch (contentType) {
            case USERINFO:
                fragment = ProfileInfoFragment.newInstance();
                break;
            case MESSAGE:
                fragment = SystemMessageFrament.newInstance();
                break;
            case BUY:
                fragment = BuyRecordFragment.newInstance();
                break;
            case USE:
                fragment = UseRecordFragment.newInstance();
                break;
            case ABOUT:
                fragment = AboutFragment.newInstance();
                break;
        }
        return fragment;
    }
}
