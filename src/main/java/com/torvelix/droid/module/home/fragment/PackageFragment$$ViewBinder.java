/*
 * Binds PackageFragment's card list and three type labels from its layout and sends clicks on each
 * label to the fragment's onViewClicked. For each label, bind reuses the view it found to attach a
 * debouncing click listener, so the field and the click source are the same view. unbind nulls the
 * four fields that bind set, so the fragment no longer holds them after its view is gone.
 */
package com.torvelix.droid.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class PackageFragment$$ViewBinder<T extends PackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSpRecyclerPackage = finder.castView(finder.findRequiredView(source, R.id.sp_recycler_package, "field 'mSpRecyclerPackage'"), R.id.sp_recycler_package, "field 'mSpRecyclerPackage'");
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this id.
    view = finder.findRequiredView(source, R.id.package_type_one, "field 'mPackageTypeOne' and method 'onViewClicked'");
    target.mPackageTypeOne = finder.castView(view, R.id.package_type_one, "field 'mPackageTypeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.package_type_two, "field 'mPackageTypeTwo' and method 'onViewClicked'");
    target.mPackageTypeTwo = finder.castView(view, R.id.package_type_two, "field 'mPackageTypeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.package_type_three, "field 'mPackageTypeThree' and method 'onViewClicked'");
    target.mPackageTypeThree = finder.castView(view, R.id.package_type_three, "field 'mPackageTypeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSpRecyclerPackage = null;
    target.mPackageTypeOne = null;
    target.mPackageTypeTwo = null;
    target.mPackageTypeThree = null;
  }
}
