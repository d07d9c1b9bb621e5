/*
 * Checks runtime permissions through ContextCompat against the application context; permissionSet
 * applies checkPermission to each name in turn.
 */
package com.sydavan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查运行时权限
 */
public class CheckPermission {

    private final Context context;

    public CheckPermission(Context context) {
        // The application context is kept so that this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 有任一权限未授予时返回 true
     */
    public boolean permissionSet(String... permissions) {
        // Stops at the first denied permission. With no arguments the loop is skipped and false is
        // returned.
        for (String permission : permissions) {
            if (checkPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该权限未授予时返回 true
     */
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
