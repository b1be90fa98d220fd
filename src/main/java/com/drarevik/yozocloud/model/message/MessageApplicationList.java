/*
 * A deserialized page of application messages. Each entry wraps a send record holding the send
 * time, the text, the template's source application and a redirect target. totalPages and
 * totalElements describe the whole result, not just this page.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 应用消息列表（分页）
 */
@Data
public class MessageApplicationList implements Serializable {
    public List<ContentDTO> content;
    public int totalPages;
    public long totalElements;

    /**
     * 一条应用消息；isAll 为是否展开全文
     */
    @Data
    public static class ContentDTO implements Serializable {
        public long id;
        public boolean isAll;
        /**
         * The nested records are plain references, so an entry with no send record leaves this
         * null.
         */
        public SendHistoryDTO sendHistory;

        /**
         * 发送记录
         */
        @Data
        public static class SendHistoryDTO implements Serializable {
            public long sendTime;
            public String content;
            public MessageTemplateDTO messageTemplate;
            public DataMapDTO dataMap;

            /**
             * 消息模板
             */
            @Data
            public static class MessageTemplateDTO implements Serializable {
                public SourceDTO source;

                /**
                 * 消息来源应用
                 */
                @Data
                public static class SourceDTO implements Serializable {
                    public int id;
                    public String source;
                }
            }

            /**
             * 跳转信息
             */
            @Data
            public static class DataMapDTO implements Serializable {
                /**
                 * Both redirectString and url are kept as received; neither is derived from the
                 * other here.
                 */
                public String redirectString;
                public String url;
            }
        }
    }
}
