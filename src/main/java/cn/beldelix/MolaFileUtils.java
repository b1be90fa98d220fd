/*
 * Maps file names to lowercase extensions and, from them, to type icon resources and MIME types;
 * getFileExtension is the shared first step for both lookups. It also resolves the download folder
 * inside app-specific storage and turns a picked file's Uri into a local path.
 */
package cn.beldelix;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import cn.BaseSetting;
import cn.draberex.base_util.R;

import java.io.File;
import java.util.Locale;

/**
 * 文件名、类型图标、MIME 类型与下载目录
 */

public class MolaFileUtils {

    /**
     * 小写的扩展名（不含点），没有扩展名得到 ""
     */
    public static String getFileExtension(String fileName) {
        if (YZStringUtil.isEmpty(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "dir.v1/readme" has no extension,
        // while "Photo.JPG" gives "jpg" and "archive." gives an empty extension.
        if (index < 0 || index < fileName.lastIndexOf('/')) {
            return "";
        }
        return fileName.substring(index + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 按扩展名得到文件类型图标
     */
    public static int getFileTypeIconResId(String fileName) {
        // A switch on a String compares with equals; an empty extension falls through to the
        // unknown icon.
        switch (getFileExtension(fileName)) {
            case "doc":
            case "docx":
            case "wps":
            case "rtf":
                return R.mipmap.file_type_doc;
            case "xls":
            case "xlsx":
            case "et":
            case "csv":
                return R.mipmap.file_type_xls;
            case "ppt":
            case "pptx":
            case "dps":
                return R.mipmap.file_type_ppt;
            case "pdf":
            case "ofd":
                return R.mipmap.file_type_pdf;
            case "txt":
                return R.mipmap.file_type_txt;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "bmp":
            case "webp":
                return R.mipmap.file_type_png;
            case "zip":
            case "rar":
            case "7z":
                return R.mipmap.file_type_zip;
            case "mp4":
            case "avi":
            case "mov":
            case "3gp":
                return R.mipmap.file_type_video;
            case "mp3":
            case "wav":
            case "aac":
            case "amr":
                return R.mipmap.file_type_audio;
            default:
                return R.mipmap.file_type_unknow;
        }
    }

    public static String getMIMEType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file.getName()));
        return type == null ? "*/*" : type;
    }

    /**
     * 下载文件保存的目录
     */
    public static String getMolaBabelFolder() {
        Context context = BaseSetting.getInstance().getContext();
        // The external files dir is null when shared storage isn't available, so internal storage
        // is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Created on demand under whichever base directory was chosen.
        File folder = new File(dir, "YoZoCloud");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * 选择文件返回的 uri 对应的本地路径
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris carry the path directly; any other scheme is resolved through the content
        // resolver.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Reads the DATA column of the first row; null results when the provider returns no row,
        // lacks the column, or the query throws.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
