package com.drarevik.yozocloud.model;

/**
 * 用户的姓名、手机、邮箱，同 model.user.UserInfoBean
 */
public class UserInfoBean extends com.drarevik.yozocloud.model.user.UserInfoBean {
}
