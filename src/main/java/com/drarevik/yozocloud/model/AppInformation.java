/*
 * Plain mutable holder for three values about an application package: a size as a long, an older
 * version string and a first-package flag, each read and written through its own getter and
 * setter.
 */
package com.drarevik.yozocloud.model;

public class AppInformation {
    private long apkSize;
    private String oldApkVersion;
    private boolean isFirstApk;

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getOldApkVersion() {
        return oldApkVersion;
    }

    public void setOldApkVersion(String oldApkVersion) {
        this.oldApkVersion = oldApkVersion;
    }

    public boolean isFirstApk() {
        return isFirstApk;
    }

    public void setFirstApk(boolean firstApk) {
        isFirstApk = firstApk;
    }

}
