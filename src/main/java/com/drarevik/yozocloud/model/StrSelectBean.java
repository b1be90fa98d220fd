package com.drarevik.yozocloud.model;

/**
 * 列表选项（名称、是否选中、附带 id），同 model.calendar.StrSelectBean
 */
public class StrSelectBean extends com.drarevik.yozocloud.model.calendar.StrSelectBean {
}
