/*
 * Lombok wrapper around one cn.welrolor.AppResponseData value.
 */
package com.drarevik.yozocloud.model.file;

import cn.welrolor.AppResponseData;

import lombok.Data;

/**
 * 上传结果：appResponseData.body 为文件服务返回的 JSON 字符串
 */
@Data
public class UploadFileResponse {
    private AppResponseData appResponseData;
}
