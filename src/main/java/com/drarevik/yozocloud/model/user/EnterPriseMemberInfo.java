package com.drarevik.yozocloud.model.user;

/**
 * 企业成员的权限与空间，同 model.EnterPriseMemberInfo
 */
public class EnterPriseMemberInfo extends com.drarevik.yozocloud.model.EnterPriseMemberInfo {
}
