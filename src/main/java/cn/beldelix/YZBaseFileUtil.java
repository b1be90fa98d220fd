/*
 * File helpers for recursive deletion, PNG encoding of bitmaps, and a two-level bitmap cache. The
 * put method stores a bitmap in an LruCache and a DiskLruCache under a fresh key from
 * YZBaseUtil.getUUID and returns that key; the get method looks the key up in memory first, then
 * on disk, copying disk hits back into memory. Either cache may be null and is then skipped.
 */
package cn.beldelix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件基础工具
 */

public class YZBaseFileUtil {

    public static String getFileExtension(String fileName) {
        return MolaFileUtils.getFileExtension(fileName);
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for plain files, so only directories recurse; children go first
        // because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result reflects only this top-level delete; a child that failed to delete shows up
        // only as this delete failing.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return !YZStringUtil.isEmpty(path) && deleteFile(new File(path));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 图片存入内存和磁盘缓存
     *
     * @return 取图用的键
     */
    public static String putLoadingPagesBitmapToCache(LruCache<String, Bitmap> memoryCache, DiskLruCache diskCache, Bitmap bitmap) {
        String key = YZBaseUtil.getUUID();
        if (memoryCache != null) {
            memoryCache.put(key, bitmap);
        }
        if (diskCache != null) {
            try {
                DiskLruCache.Editor editor = diskCache.edit(key);
                // Index 0 is the single value slot per entry, matching getInputStream(0) when
                // reading.
                OutputStream out = editor.newOutputStream(0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                editor.commit();
            } catch (Exception e) {
                // A disk write failure is only logged; the key is still returned and the memory
                // copy, if any, still serves it.
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * 先取内存缓存，再取磁盘缓存
     */
    public static Bitmap getLoadingPagesBitmapFromCache(LruCache<String, Bitmap> memoryCache, DiskLruCache diskCache, String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = memoryCache == null ? null : memoryCache.get(key);
        if (bitmap == null && diskCache != null) {
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    // The stream is closed by try-with-resources after decoding; data that doesn't
                    // decode leaves bitmap null.
                    try (InputStream in = snapshot.getInputStream(0)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // Disk hits are promoted into memory so the next lookup skips the disk read.
                    if (bitmap != null && memoryCache != null) {
                        memoryCache.put(key, bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
