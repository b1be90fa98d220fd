package com.drarevik.yozocloud.model.file;

/**
 * 文件日志，同 model.FileLogInfo
 */
public class FileLogInfo extends com.drarevik.yozocloud.model.FileLogInfo {
}
