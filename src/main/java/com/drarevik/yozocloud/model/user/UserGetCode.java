/*
 * Result of requesting a verification code: success flag and message.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 发送验证码的结果
 */
@Data
public class UserGetCode implements Serializable {
    public boolean success;
    public String message;
}
