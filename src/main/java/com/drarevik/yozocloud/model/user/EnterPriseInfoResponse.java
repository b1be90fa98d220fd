/*
 * Lists the enterprises an account belongs to, along with a phone number.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 账号所属的企业列表
 */
@Data
public class EnterPriseInfoResponse implements Serializable {
    public String phone;
    public List<CorplistBean> corplist;

    /**
     * 一个企业
     */
    @Data
    public static class CorplistBean implements Serializable {
        /**
         * The id here is an int, while EnterPriseListInfo keeps its enterprise id as a long.
         */
        public int id;
        public String name;
        public String udid;
        public String logo;
        public String userName;
    }
}
