package com.drarevik.yozocloud.model;

/**
 * 用户所属企业（id、名称、域名、是否过期），同 cn.db.model.MolaUser.CorpBean
 */
public class MolaUserCorp extends cn.db.model.MolaUser.CorpBean {
}
