/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, the
 * external cache folder too. getFolderSize sums file lengths recursively for getFormatSize to
 * render. deleteContents empties folders but keeps the folders themselves.
 */
package com.sydavan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部缓存目录 + 外部缓存目录）的大小统计与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing folder counts as 0, so a missing external cache folder is harmless.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the folder cannot be read, and such a folder adds nothing to
        // the total.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's contents are deleted first because File.delete fails on a non-empty
            // directory.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = -1;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536
        // gives "1.50KB", and 5242880 becomes 5120 and then 5, giving "5.00MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return df.format(size) + units[i];
    }
}
