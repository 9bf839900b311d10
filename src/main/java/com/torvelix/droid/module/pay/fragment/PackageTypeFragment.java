/*
 * A screen showing the fragment_pay_type layout. newInstance keeps the package in the fragment's
 * arguments under "package", so it survives the system recreating the fragment. initView adds
 * nothing to the base class setup.
 */
package com.torvelix.droid.module.pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.lx.box.R;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.entity.PackageEntity;

public class PackageTypeFragment extends BaseLoadingFragment {
    public static PackageTypeFragment newInstance(PackageEntity packet) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("package", packet);
        PackageTypeFragment fragment = new PackageTypeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_type;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }
}
