/*
 * Models one advertisement as nested beans. The outer class and both nested classes are
 * Serializable, so a whole entry with its ratio list and custom data can go through Java
 * serialization. Lombok @Data writes all accessors.
 */
package cn.db.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 广告位的一条广告：图片地址、各屏幕比例的图片、投放时间（秒）和点击跳转地址。
 */
@Data
public class CmsAdvertisementData implements Serializable {

    private int id;
    private String resourceUrl;
    private int imgHeight;
    private int imgWeight;
    private List<RatioBean> ratio;
    private CustomDataBean customData;

    @Data
    public static class RatioBean implements Serializable {
        private String resolution;
        private String image_url;
    }

    @Data
    public static class CustomDataBean implements Serializable {
        private long publishDate;
        private long expireDate;
        private String targetUrl;
        /**
         * 启动广告倒计时秒数
         */
        private int time;
    }
}
