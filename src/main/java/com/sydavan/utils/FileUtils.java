/*
 * Copies bytes into files through copy: copyFile reads an existing File, and uriToFile reads the
 * content behind a Uri.
 */
package com.sydavan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    public static void copyFile(File src, File dest) throws IOException {
        copy(new FileInputStream(src), dest);
    }

    /**
     * 选图返回的 Uri 转成可上传的 File：file:// 直接用路径，content:// 复制到缓存目录。失败返回 null
     */
    public static File uriToFile(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            // The extension comes from the content's MIME type, so image/png gives ".png". An
            // unknown type falls back to "jpg".
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            // The temp file is created in the cache folder, so DataCleanManager.clearAllCache
            // later removes it.
            File file = File.createTempFile("upload_", "." + (ext == null ? "jpg" : ext), context.getCacheDir());
            copy(resolver.openInputStream(uri), file);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed here, so a caller hands over the input stream and must not
            // reuse it.
            in.close();
            out.close();
        }
    }
}
