package com.drarevik.yozocloud.network.model;

/**
 * 接口返回的基类：{code, msg, message, success, errorcode}，同 cn.ixtero.model.AMBaseDto
 */
public class AMBaseDto extends cn.ixtero.model.AMBaseDto {
}
