package com.drarevik.yozocloud.model.main;

import lombok.Data;

/**
 * 广告点击统计：广告内容(JSON)、所在位置的 CMS 地址与广告资源 id
 */
@Data
public class StatisticsBoBean {
    public String data;
    public String menu;
    public int resourceId;
}
