/*
 * Per-service results of the account-deletion check, each with a code, a message and a file-count
 * payload.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 注销账号前各业务的检测结果，code 为 0 表示通过
 */
@Data
public class ClearUserAccent implements Serializable {
    public CheckResult netDrive;
    public CheckResult DCS;
    public CheckResult dcs;
    public CheckResult pdfTools;
    public CheckResult yomoer;

    /**
     * 一项业务的检测结果
     */
    @Data
    public static class CheckResult implements Serializable {
        public int code;
        public String msg;
        /**
         * Every service's result uses this same NetDriveData shape for its data.
         */
        public NetDriveData data;
    }

    /**
     * 云盘中仍有的文件、收藏、团队、回收站数量
     */
    @Data
    public static class NetDriveData implements Serializable {
        /**
         * Counts of owned files, followed files, joined teams and trash items.
         */
        public int userFiles;
        public int focusFiles;
        public int participantTeams;
        public int trashFiles;
    }
}
