/*
 * Serializable list of ads for one ad slot, with Lombok accessors on the list and on each entry.
 */
package com.drarevik.yozocloud.model;

import cn.db.model.CmsAdvertisementData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 广告位下的广告列表
 */
@Data
public class AdvertisementData implements Serializable {
    public List<DataBean> data;

    /**
     * 一条广告：图片地址、图片宽高、自定义数据（有效期、跳转地址）
     */
    @Data
    public static class DataBean implements Serializable {
        public int resourceId;
        public String resourceUrl;
        public int imgHeight;
        public int imgWeight;
        public boolean isSelected;
        /**
         * Uses the CustomDataBean type from cn.db.model.CmsAdvertisementData instead of defining
         * its own.
         */
        public CmsAdvertisementData.CustomDataBean customData;
    }
}
