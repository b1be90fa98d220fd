/*
 * Serializable holder for a user's name, phone and email strings.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户的姓名、手机、邮箱
 */
@Data
public class UserInfoBean implements Serializable {
    public String name;
    public String phone;
    public String email;
}
