package com.drarevik.yozocloud.model;

/**
 * 用户权益（上传/下载大小等），同 cn.db.model.UserRightsResponse
 */
public class UserRightsResponse extends cn.db.model.UserRightsResponse {
}
