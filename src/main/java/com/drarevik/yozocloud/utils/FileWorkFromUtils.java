/*
 * Picks a delete mode from the name of the list a file came from and stores it in a static field
 * that is read later. Any other name, or null, falls back to 1.
 */
package com.drarevik.yozocloud.utils;

import cn.welrolor.FileInfo;

/**
 * 按文件所在列表决定删除方式，结果放在 deleteType：1 删除文件，2 清除最近记录，3 退出共享
 */
public class FileWorkFromUtils {
    public static int deleteType = 1;

    public static void chooseDeleteType(String fileWorkFrom, FileInfo fileInfo) {
        if ("TheLastFragment".equals(fileWorkFrom)) {
            deleteType = 2;
        } else if ("ShareFileFragment".equals(fileWorkFrom)) {
            deleteType = 3;
        } else {
            deleteType = 1;
        }
    }
}
