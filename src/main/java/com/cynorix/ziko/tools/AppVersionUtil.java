/*
 * Reads the version code and version name of a fixed package through the PackageManager. It
 * returns -1 or an empty string when that package is not installed.
 */
package com.cynorix.ziko.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class AppVersionUtil {

    /**
     * 获取VersionCode
     */
    public static int getVersionCode(Context c) {
        int versionCode = -1;
        try {
            // ---get the package info---
            PackageManager pm = c.getPackageManager();
            PackageInfo pi;
            // The package name is fixed here rather than taken from the Context, so the result
            // always describes that package, whichever app calls this.
            pi = pm.getPackageInfo("com.cynorix.ziko1", 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Config", e.getMessage());
        }
        return versionCode;
    }

    /**
     * 获取VersionName
     */
    public static String getVersionName(Context c) {
        String versionName = "";
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo("com.cynorix.ziko1", 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Config", e.getMessage());
        }
        return versionName;
    }

}
