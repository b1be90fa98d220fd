/*
 * Holds one click-statistics record as public fields, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.drarevik.yozocloud.model.file;

import cn.db.model.CmsAdvertisementData;

import lombok.Data;

@Data
public class AddClickStatisticsBean {
    public String data;
    public String ip;
    public int id;
    public String menu;
    public int type;
    public int image_id;
    public CmsAdvertisementData.CustomDataBean custom_data;
    public int status;
    public String access_time;
}
