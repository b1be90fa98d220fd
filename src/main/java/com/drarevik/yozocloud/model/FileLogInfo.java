/*
 * Lombok holder for one log entry; formatObj stays a raw JSONObject, so callers read its
 * placeholders and nothing here parses them.
 */
package com.drarevik.yozocloud.model;

import org.json.JSONObject;

import lombok.Data;

/**
 * 文件日志：时间与格式化对象（formatObj 中各占位对象为 OperationObject）
 */
@Data
public class FileLogInfo {
    private long time;
    private JSONObject formatObj;

    /**
     * 日志中的人或文件：id 与显示文字
     */
    @Data
    public static class OperationObject {
        private long id;
        private String str;
    }
}
