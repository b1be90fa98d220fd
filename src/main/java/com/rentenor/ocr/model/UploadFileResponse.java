package com.rentenor.ocr.model;

import lombok.Data;

/**
 * The file server's answer to an upload: the stored file's app response, whose body is a JSON text
 * (an AppResponseBody) that callers parse again.
 */
@Data
public class UploadFileResponse {
    public AppResponseDataBean appResponseData;

    @Data
    public static class AppResponseDataBean {
        public String body;
    }
}
