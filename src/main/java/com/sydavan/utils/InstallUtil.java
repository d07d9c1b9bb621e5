/*
 * Returns this app's versionCode from the PackageManager, or 0 if the app's own package info
 * cannot be found.
 */
package com.sydavan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public class InstallUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
