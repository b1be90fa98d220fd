/*
 * Holds a reply with a success flag, a URL and a numeric code.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

/**
 * 格式：  {"success":true,"url":"","code":1001}
 */
@Data
public class AttachmentFileUrlResponse {
    public boolean success;
    public String url;
    public int code;
}
