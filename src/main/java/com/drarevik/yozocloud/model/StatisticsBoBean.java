package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 广告点击统计：data 为广告的自定义数据（JSON），menu 为广告位，resourceId 为广告 id
 */
@Data
public class StatisticsBoBean {
    public String data;
    public String menu;
    public int resourceId;
}
