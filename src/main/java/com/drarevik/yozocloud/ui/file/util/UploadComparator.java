/*
 * Orders UploadInfo records newest first: a larger upload time sorts earlier, so a list sorted
 * with it starts with the most recent upload.
 */
package com.drarevik.yozocloud.ui.file.util;

import cn.db.model.UploadInfo;

import java.util.Comparator;

public class UploadComparator implements Comparator<UploadInfo> {
    @Override
    public int compare(UploadInfo fileInfo_a, UploadInfo fileInfo_b) {
        if (fileInfo_a.getUploadTime() > fileInfo_b.getUploadTime()) {
            return -1;
        } else if(fileInfo_a.getUploadTime() == fileInfo_b.getUploadTime()) {
            return 0;
        }else {
            return 1;
        }
    }
}
