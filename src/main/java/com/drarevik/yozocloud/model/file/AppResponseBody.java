/*
 * Lombok holder for a status code, a success flag and a cn.welrolor.Data payload.
 */
package com.drarevik.yozocloud.model.file;

import cn.welrolor.Data;

/**
 * 文件服务返回的上传结果（data 中有 fileId）
 */
@lombok.Data
public class AppResponseBody {
    private int code;
    private boolean success;
    private Data data;
}
