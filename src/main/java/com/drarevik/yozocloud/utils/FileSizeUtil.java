/*
 * Measures a file, or a whole directory tree, in bytes and converts the total to B, KB, MB or GB
 * in steps of 1024, rounded to two decimals. getFileOrFilesSize sums directories recursively and
 * takes the length of plain files, then hands the bytes to FormetFileSize.
 */
package com.drarevik.yozocloud.utils;

import java.io.File;

/**
 * 文件大小计算，sizeType：1 B，2 KB，3 MB，4 GB
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（递归）的大小，按 sizeType 换算
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        // A missing path is not a directory, and File.length returns 0 for it, so the result is 0.
        return FormetFileSize(file.isDirectory() ? getFileSizes(file) : file.length(), sizeType);
    }

    /**
     * 文件夹内所有文件的字节数之和；普通文件为其长度
     */
    public static long getFileSizes(File f) {
        if (!f.isDirectory()) {
            return f.length();
        }
        long size = 0;
        File[] list = f.listFiles();
        // listFiles returns null when the directory cannot be read, and that case counts as empty.
        if (list != null) {
            for (File child : list) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * 字节数换算到 sizeType 的单位，保留两位小数
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = fileS / 1024d;
                break;
            case SIZETYPE_MB:
                value = fileS / 1048576d;
                break;
            case SIZETYPE_GB:
                value = fileS / 1073741824d;
                break;
            default:
                value = fileS;
                break;
        }
        // Rounds to two decimals: 1536 bytes in KB gives 1.5, and 1000 bytes in MB gives about
        // 0.00095, which rounds to 0.0. An unknown sizeType leaves plain bytes.
        return Math.round(value * 100) / 100d;
    }
}
