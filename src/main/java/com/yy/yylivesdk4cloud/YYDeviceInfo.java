package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the remote config is told about the app: appInfo is "<package name>-<app version name>".
 */
public class YYDeviceInfo {
    public String appInfo;

    public YYDeviceInfo(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // an app always finds its own package
        }
        // A missing version name, from the catch or from the package info, prints as "null",
        // giving "<package>-null".
        appInfo = context.getPackageName() + "-" + versionName;
    }
}
