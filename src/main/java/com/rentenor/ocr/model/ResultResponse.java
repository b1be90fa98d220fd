package com.rentenor.ocr.model;

import java.util.List;

import lombok.Data;

/**
 * A licence recognition result: the document type and the recognized fields as key/value items.
 */
@Data
public class ResultResponse {
    public ResultBean result;

    @Data
    public static class ResultBean {
        public String type;
        public List<ItemListBean> item_list;

        @Data
        public static class ItemListBean {
            public String key;
            public String value;
        }
    }
}
