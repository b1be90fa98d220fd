package com.rentenor.ocr.model;

import lombok.Data;

/**
 * The file server's upload result, sent as a JSON text in UploadFileResponse's appResponseData.body:
 * the stored file's id and name.
 */
@Data
public class AppResponseBody {
    public int code;
    public boolean success;
    public DataBean data;

    @Data
    public static class DataBean {
        public long fileId;
        public String fileName;
        public int version;
    }
}
