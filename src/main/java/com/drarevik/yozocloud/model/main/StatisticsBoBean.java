package com.drarevik.yozocloud.model.main;

/**
 * 广告点击统计，同 model.StatisticsBoBean
 */
public class StatisticsBoBean extends com.drarevik.yozocloud.model.StatisticsBoBean {
}
