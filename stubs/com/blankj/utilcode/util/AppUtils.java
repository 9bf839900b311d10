// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.AppUtils): this app's package name and
// an installed package's version name.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * The versionName of the package, or null when it is not installed.
     */
    public static String getAppVersionName(String packageName) {
        if (packageName == null || packageName.trim().length() == 0) {
            return null;
        }
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
