package com.drarevik.yozocloud.utils;

import android.webkit.MimeTypeMap;

/**
 * 文件类型图标、扩展名、MIME 类型、下载目录，同 cn.beldelix.MolaFileUtils
 */
public class MolaFileUtils extends cn.beldelix.MolaFileUtils {

    // The MIME type of an extension given without its dot; any type when unknown.
    public static String getMIMEType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
