/*
 * Builds the toast with the application context, either directly when already on the main looper
 * or inside a Runnable posted to sHandler.
 */
package com.sydavan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 任意线程都可调用的 Toast：不在主线程时转到主线程显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so a posted Runnable runs on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showSafeToast(final Context context, final String msg) {
        // The application context lets a toast posted from a finished activity still show without
        // keeping that activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
