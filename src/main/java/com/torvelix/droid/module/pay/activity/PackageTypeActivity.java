/*
 * Opens PackageTypeFragment for one package. createIntent stores the PackageEntity under the
 * "package" extra, and createFirstFragment reads the same key back and passes it to the fragment's
 * factory. If the extra is missing, getSerializableExtra yields null and the fragment receives
 * null.
 */
package com.torvelix.droid.module.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.PackageEntity;
import com.torvelix.droid.module.pay.fragment.PackageTypeFragment;

public class PackageTypeActivity extends BaseCommonActivity {

    public static Intent createIntent(Activity activity, PackageEntity packageEntity) {
        Intent intent = new Intent(activity, PackageTypeActivity.class);
        intent.putExtra("package", packageEntity);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        PackageEntity mPackage = (PackageEntity) getIntent().getSerializableExtra("package");
        return PackageTypeFragment.newInstance(mPackage);
    }
}
