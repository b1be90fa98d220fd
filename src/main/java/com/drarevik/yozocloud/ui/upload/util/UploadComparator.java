/*
 * Orders uploads by upload time, newest first: times 200 and 100 compare as -1, so 200 sorts
 * ahead, and equal times give 0.
 */
package com.drarevik.yozocloud.ui.upload.util;

import com.drarevik.yozocloud.model.UploadInfo;

import java.util.Comparator;

public class UploadComparator implements Comparator<UploadInfo> {
    @Override
    public int compare(UploadInfo o1, UploadInfo o2) {
        if (o1.getUploadTime() > o2.getUploadTime()) {
            return -1;
        } else if (o1.getUploadTime() == o2.getUploadTime()) {
            return 0;
        } else {
            return 1;
        }
    }
}
