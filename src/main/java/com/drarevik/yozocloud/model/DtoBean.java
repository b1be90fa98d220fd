package com.drarevik.yozocloud.model;

/**
 * 按姓名/手机/邮箱查询的条件，同 model.user.DtoBean
 */
public class DtoBean extends com.drarevik.yozocloud.model.user.DtoBean {
}
