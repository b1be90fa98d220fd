package com.drarevik.yozocloud.ui.file.util;

/**
 * 文件路径工具
 */
public class FileUtil {

    /** 路径的最后一段，即带扩展名的文件名 */
    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
}
