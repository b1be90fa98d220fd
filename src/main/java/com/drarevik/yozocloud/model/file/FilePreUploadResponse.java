/*
 * Holds the app name, signature, file hash, nonce and task id returned before an upload.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

@Data
public class FilePreUploadResponse {
    public String appName;
    public String sign;
    public String fileMd5;
    public String nonce;
    public String taskId;
}
