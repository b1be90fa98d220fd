/*
 * Plain mutable holder; Lombok @Data generates accessors, equals, hashCode and toString, and every
 * field starts at its Java default.
 */
package cn.db.model;

import lombok.Data;

/**
 * 应用本地信息，AppCache 以 JSON 存入 MMKV。
 */
@Data
public class AppInformation {

    private boolean checkNetwork;
    private int wight;
    private int height;
    private long apkSize;
    private String oldApkVersion;
    private boolean againEntryApp;
    private boolean firstPermission;
    private boolean closeUpdateApk;
    private String advertisementData;
    private String bitmap;
}
