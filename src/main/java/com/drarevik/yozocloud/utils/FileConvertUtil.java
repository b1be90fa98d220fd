/*
 * Turns a Uri received from another app into a path on local storage. A file Uri gives its path
 * directly. For other Uris, the content resolver row is checked for a data column path to a file
 * that exists; failing that, the stream is copied into the app cache under the reported display
 * name. Query errors are only logged, while copy errors return an empty string.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把外部应用传来的 Uri 转成本地文件路径
 */
public class FileConvertUtil {

    /**
     * file:// 直接取路径；content:// 先查 _data 列，查不到时把内容复制到缓存目录，返回副本路径。失败返回 ""
     */
    public static String getFilePathFromContentUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The data column path is returned only when that file exists; otherwise the code
                // goes on to copy the content.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no display name, the last path segment of the Uri is used. If that is also null,
        // String.valueOf turns it into the name "null".
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // The external cache is used when available, the internal cache otherwise.
        // FileOutputStream overwrites any earlier copy with the same name.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // getName keeps only the last part of the reported name, so "a/b.txt" becomes "b.txt" and
        // the copy lands directly in the cache directory.
        File file = new File(dir, new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A null stream from openInputStream also ends here, through the exception thrown by
            // in.read.
            return "";
        }
    }
}
