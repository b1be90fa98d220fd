/*
 * One page of enterprise join applications. Each entry has an id, a status string, creation and
 * last-execution times, and the name/value pairs the applicant filled in.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业加入申请记录（分页）
 */
@Data
public class ApplyInfoResponse implements Serializable {
    public List<ContentBean> content;
    public int totalPages;
    public long totalElements;

    /**
     * 一条申请；prevResults 依次是申请时填写的各项
     */
    @Data
    public static class ContentBean implements Serializable {
        public long id;
        /**
         * status is kept as the server's raw string.
         */
        public String status;
        public long createTime;
        public long lastExecuteTime;
        public List<PrevResultsBean> prevResults;

        /**
         * 申请填写的一项
         */
        @Data
        public static class PrevResultsBean implements Serializable {
            public String name;
            public String value;
        }
    }
}
