/*
 * Loads images into ImageViews by passing each call to the matching YZGlideUtil loader, and
 * deletes a cached file or the whole contents of a cache folder recursively.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.beldelix.YZGlideUtil;

import java.io.File;

/**
 * 图片加载，同 cn.beldelix.YZGlideUtil；另可删除缓存的图片文件
 */
public class RxGlideUtil extends YZGlideUtil {

    public static void loadImageView(Context context, Object model, ImageView imageView) {
        loadAnyImage(context, model, imageView);
    }

    public static void loadImageView(Context context, Object model, ImageView imageView, int placeholder, int error) {
        loadAnyImage(context, model, imageView, placeholder, error);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadGlideRoundImageView(Context context, Object model, ImageView imageView) {
        loadCircleImage(context, model, imageView);
    }

    public static void loadGlideRoundImageView(Context context, Object model, ImageView imageView, int placeholder, int error) {
        loadCircleImage(context, model, imageView, placeholder);
    }

    public static void loadTransformImageView(Context context, Object model, ImageView imageView) {
        loadTransformImage(context, model, imageView);
    }

    /**
     * 删除文件，或删除文件夹中的内容；deleteThisPath 为 true 时连文件夹本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null path means nothing to delete, so the call returns quietly.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // listFiles returns null for a plain file or an unreadable folder, so recursion stops
        // there and only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // Deeper levels always pass true, so only the top folder can survive;
        // deleteFolderFile("/cache/img", false) empties /cache/img but keeps the folder itself.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
