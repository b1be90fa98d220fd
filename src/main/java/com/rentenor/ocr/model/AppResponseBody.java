package com.rentenor.ocr.model;

import lombok.Data;

/**
 * The JSON text inside an upload answer's appResponseData.body: the stored file.
 */
@Data
public class AppResponseBody {
    public DataBean data;

    @Data
    public static class DataBean {
        public long fileId;
    }
}
