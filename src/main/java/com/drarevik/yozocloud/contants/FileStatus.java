/*
 * Maps a file status or a server error code to a Chinese prompt. stringWithErrorCode hands codes 2
 * and 3 to fileStatusString.
 */
package com.drarevik.yozocloud.contants;

/**
 * 文件状态、打开文件时服务端错误码对应的提示
 */
public class FileStatus {

    public static String fileStatusString(long fileStatus) {
        // Any status other than 1, 2 or 3 falls through to the generic prompt.
        switch ((int) fileStatus) {
            case 1:
                return "文件正在上传中，请稍后再试";
            case 2:
                return "文件转换失败，暂时无法打开";
            case 3:
                return "文件正在转换中，请稍后再试";
            default:
                return "文件暂时无法打开";
        }
    }

    /**
     * 没有本地提示时返回 ""，由调用方改用服务端的 msg
     */
    public static String stringWithErrorCode(int code) {
        switch (code) {
            case 2:
            case 3:
                return fileStatusString(code);
            default:
                return "";
        }
    }
}
