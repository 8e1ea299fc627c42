// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-based with another API): the app's
// versionName.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
